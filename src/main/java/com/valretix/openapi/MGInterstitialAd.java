/*
 * Declares the interstitial facade on top of MGNormalAd's load and block id, plus
 * InterstitialCallback for load, display, error, click and dismissal events.
 */
package com.valretix.openapi;

import com.valretix.openapi.base.MGNormalAd;

/**
 * An interstitial ad: load(), then show().
 */
public interface MGInterstitialAd extends MGNormalAd {
    boolean isValid();

    void show();

    interface InterstitialCallback {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);

        void onAdDisplayed();

        void onAdError(int code, String message);

        void onAdClicked();

        void onAdDismissed();
    }
}
