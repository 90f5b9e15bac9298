/*
 * Runnable that forwards a stored display error code and message to onAdError, not onAdLoadFailed,
 * on the interstitial's callback; it is skipped when no callback is set.
 */
package com.valretix.openapi.ad;

class InterstitialShowFailedTask implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener outer;
    final int code;
    final String message;

    InterstitialShowFailedTask(MGInterstitialAdImpl.InterstitialListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdError(code, message);
        }
    }
}
