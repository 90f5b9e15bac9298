package com.valretix.openapi.ad;

/**
 * Forwards the close event to onAdsDismissed. Nothing happens without a callback.
 */
class SplashCloseTask implements Runnable {
    final MGSplashImpl.SplashListener outer;

    SplashCloseTask(MGSplashImpl.SplashListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdsDismissed();
        }
    }
}
