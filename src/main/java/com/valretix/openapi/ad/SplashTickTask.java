/*
 * Runnable that forwards a millisecond value, fixed at construction, to onTick on the splash ad's
 * callback; it is skipped when no callback is set.
 */
package com.valretix.openapi.ad;

class SplashTickTask implements Runnable {
    final MGSplashImpl.SplashListener outer;
    final long millis;

    SplashTickTask(MGSplashImpl.SplashListener outer, long millis) {
        this.outer = outer;
        this.millis = millis;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onTick(millis);
        }
    }
}
