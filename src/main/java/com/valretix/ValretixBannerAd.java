package com.valretix;

/**
 * Listeners between BannerStrategy and the banner facade. channelInfo names the channel serving
 * the block.
 */
public final class ValretixBannerAd {

    private ValretixBannerAd() {}

    public interface AdLoadListener {
        void onAdLoaded(String channelInfo);

        void onAdLoadFailed(String channelInfo, int code, String message);
    }

    public interface AdInteractionListener {
        void onAdDisplay(String channelInfo);

        void onAdError(String channelInfo, int code, String message);

        void onAdClicked(String channelInfo);

        void onAdClose(String channelInfo);
    }
}
