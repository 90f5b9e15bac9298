/*
 * Runnable that stores an interstitial load-failure code and message at construction and forwards
 * them unchanged to onAdLoadFailed on the owner's callback, if one is set.
 */
package com.valretix.openapi.ad;

class InterstitialLoadFailedTask implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener outer;
    final int code;
    final String message;

    InterstitialLoadFailedTask(MGInterstitialAdImpl.InterstitialListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdLoadFailed(code, message);
        }
    }
}
