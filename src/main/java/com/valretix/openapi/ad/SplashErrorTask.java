/*
 * Runnable that passes a ValretixAdsError and message stored at construction to onAdsFailure on
 * the splash ad's callback; nothing is sent when the callback is null.
 */
package com.valretix.openapi.ad;

import com.valretix.ValretixAdsError;

class SplashErrorTask implements Runnable {
    final MGSplashImpl.SplashListener outer;
    final ValretixAdsError error;
    final String message;

    SplashErrorTask(MGSplashImpl.SplashListener outer, ValretixAdsError error, String message) {
        this.outer = outer;
        this.error = error;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdsFailure(error, message);
        }
    }
}
