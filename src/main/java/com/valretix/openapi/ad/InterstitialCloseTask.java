/*
 * Runnable that maps an interstitial close event to onAdDismissed on the owner's callback; it is
 * skipped when no callback is registered.
 */
package com.valretix.openapi.ad;

class InterstitialCloseTask implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener outer;

    InterstitialCloseTask(MGInterstitialAdImpl.InterstitialListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdDismissed();
        }
    }
}
