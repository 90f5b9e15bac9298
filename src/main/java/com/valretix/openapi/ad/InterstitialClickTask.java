/*
 * Runnable that reports an interstitial click via onAdClicked on the owning ad's callback, and
 * does nothing when that callback is null.
 */
package com.valretix.openapi.ad;

class InterstitialClickTask implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener outer;

    InterstitialClickTask(MGInterstitialAdImpl.InterstitialListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdClicked();
        }
    }
}
