package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.ValretixInterstitialAd;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInterstitialPlatform;

/**
 * Loads interstitials (ad type "Native") for MGInterstitialAdImpl: init() creates the adapter of
 * the block's first available supplier, which downloads the ad's material into
 * NativeCacheManager; the block is ready once it is there.
 */
public class InsertAdStrategy {

    private static final String AD_TYPE = "Native";
    private static final InsertAdStrategy sInstance = new InsertAdStrategy();

    public static InsertAdStrategy get() {
        return sInstance;
    }

    private InsertAdStrategy() {}

    /**
     * @param unused both facade calls pass false; it changes nothing
     */
    public boolean isReady(String blockId, boolean unused) {
        return NativeCacheManager.getInstance().getNativeBean(blockId) != null;
    }

    public void init(Activity activity, String blockId, final ValretixInterstitialAd.AdLoadListener listener) {
        AdapterFinder.Found<BaseInterstitialPlatform> found = AdapterFinder.find(AD_TYPE, blockId,
                BaseInterstitialPlatform.class, BaseInterstitialPlatform::isSDKIncluded);
        if (found == null) {
            listener.onAdLoadFailed(null, ValretixAdsError.CONFIG_ERROR.getCode(),
                    AdapterFinder.noAdapterMessage(blockId));
            return;
        }
        final String channel = found.info.getChannelKey();
        found.adapter.preload(activity, found.info.getThirdPartyAppKey(),
                found.info.getThirdPartyBlockId(), blockId, new InterstitialAdEventListener() {
                    @Override
                    public void onCacheReady(String readyBlockId) {
                        listener.onAdLoaded(channel);
                    }

                    @Override
                    public void onAdFailed(String failedBlockId, ValretixAdsError error, String message) {
                        listener.onAdLoadFailed(channel, error.getCode(), message);
                    }
                });
    }

    /**
     * Answers a show without a cached ad; showing a cached one is still to be written.
     */
    public void showAd(Activity activity, String blockId,
                       ValretixInterstitialAd.AdInteractionListener listener) {
        if (activity == null || !isReady(blockId, false)) {
            listener.onAdError(ValretixAdsError.ERROR_CUSTOM.getCode(), AdapterFinder.NO_AD_READY);
        }
    }
}
