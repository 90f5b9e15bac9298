/*
 * Groups the two interstitial listeners. Load events name the serving channel, display events
 * carry none, and errors arrive as an int code with a message.
 */
package com.valretix;

/**
 * Listeners between InsertAdStrategy and the interstitial facade.
 */
public final class ValretixInterstitialAd {

    private ValretixInterstitialAd() {}

    public interface AdLoadListener {
        void onAdLoaded(String channelInfo);

        void onAdLoadFailed(String channelInfo, int code, String message);
    }

    public interface AdInteractionListener {
        void onAdDisplayed();

        void onAdError(int errorCode, String errorMsg);

        void onAdClicked();

        void onAdDismissed();
    }
}
