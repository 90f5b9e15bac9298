/*
 * Load events carry no ad id, while display, click, error and dismiss events do, and a dismissal
 * also reports isFullPlayed.
 */
package com.valretix;

/**
 * Listener between VideoAdStrategy and the rewarded video facade.
 */
public final class ValretixVideoAd {

    private ValretixVideoAd() {}

    public interface AdListener {
        void onAdClicked(String adId);

        void onAdDismissed(String adId, boolean isFullPlayed);

        void onAdDisplayed(String adId);

        void onAdError(String adId, int adErrorType, String adErrorMsg);

        void onAdLoadFailed(int adErrorType, String adErrorMsg);

        void onAdLoaded();
    }
}
