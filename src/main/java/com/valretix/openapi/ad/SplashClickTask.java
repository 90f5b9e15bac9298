package com.valretix.openapi.ad;

/**
 * Forwards the click event to onAdsClick. Nothing happens without a callback.
 */
class SplashClickTask implements Runnable {
    final MGSplashImpl.SplashListener outer;

    SplashClickTask(MGSplashImpl.SplashListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdsClick();
        }
    }
}
