/*
 * Runnable that reports a successful interstitial load through onAdLoaded on the owning ad's
 * callback, and does nothing when that callback is null.
 */
package com.valretix.openapi.ad;

class InterstitialLoadedTask implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener outer;

    InterstitialLoadedTask(MGInterstitialAdImpl.InterstitialListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdLoaded();
        }
    }
}
