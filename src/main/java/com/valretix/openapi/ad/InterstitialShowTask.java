/*
 * Runnable that reports that the interstitial was shown, through onAdDisplayed on the owner's
 * callback, and does nothing when that callback is null.
 */
package com.valretix.openapi.ad;

class InterstitialShowTask implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener outer;

    InterstitialShowTask(MGInterstitialAdImpl.InterstitialListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdDisplayed();
        }
    }
}
