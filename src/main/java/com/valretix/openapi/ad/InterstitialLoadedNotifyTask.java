/*
 * Runnable that tells the interstitial's mProxyListener, not mCallback, that the ad loaded,
 * passing the media block id; it is skipped when mProxyListener is null.
 */
package com.valretix.openapi.ad;

class InterstitialLoadedNotifyTask implements Runnable {
    final MGInterstitialAdImpl owner ;

    InterstitialLoadedNotifyTask(MGInterstitialAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mProxyListener != null) {
            owner.mProxyListener.onAdLoaded(owner.mMediaBlockId);
        }
    }
}
