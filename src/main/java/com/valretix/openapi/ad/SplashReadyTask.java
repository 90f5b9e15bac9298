package com.valretix.openapi.ad;

/**
 * Forwards the ready event to onAdsReady. Nothing happens without a callback.
 */
class SplashReadyTask implements Runnable {
    final MGSplashImpl.SplashListener outer;

    SplashReadyTask(MGSplashImpl.SplashListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdsReady();
        }
    }
}
