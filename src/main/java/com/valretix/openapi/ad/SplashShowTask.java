package com.valretix.openapi.ad;

/**
 * Forwards the show event to onAdsPresent. Nothing happens without a callback.
 */
class SplashShowTask implements Runnable {
    final MGSplashImpl.SplashListener outer;

    SplashShowTask(MGSplashImpl.SplashListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdsPresent();
        }
    }
}
