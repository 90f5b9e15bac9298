/*
 * Holds one shared driver that turns a block id into a splash ad. AdapterFinder picks an adapter,
 * and the driver copies the supplier's price level, the skip view and the keys into it. It then
 * preloads the adapter with a listener that passes each adapter event on to the app's listener,
 * tagged with the supplier's channel key. Showing follows readiness inside that listener, and the
 * adapter is destroyed on dismissal, so each load's state lives only in its own listener.
 */
package com.valretix.core.strategy.driver;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.ValretixSplashAdListener;
import com.valretix.core.ClientProperties;
import com.valretix.core.strategy.AdapterFinder;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;

/**
 * Loads and shows splash ads (ad type "Splash") for MGSplashImpl: creates the adapter of the
 * block's first available supplier, preloads it and shows it into the container as soon as it is
 * ready; after the ad is dismissed the adapter is destroyed.
 */
public class SplashDriver {

    /**
     * The driver has no fields, so every caller shares this one instance and all per-load state
     * sits in the anonymous listener.
     */
    private static final SplashDriver sInstance = new SplashDriver();

    public static SplashDriver get() {
        return sInstance;
    }

    private SplashDriver() {}

    public void load(Activity activity, final ViewGroup container, View skipView, String blockId,
                     final ValretixSplashAdListener listener) {
        // Unlike the video and native strategies, the filter here is isSDKIncluded alone;
        // isSupported is not consulted.
        AdapterFinder.Found<BaseSplashPlatform> found = AdapterFinder.find("Splash", blockId,
                BaseSplashPlatform.class, BaseSplashPlatform::isSDKIncluded);
        if (found == null) {
            // No supplier was chosen, so the failure carries a null channel, and preload never
            // runs.
            listener.onAdsFailure(null, ValretixAdsError.CONFIG_ERROR, AdapterFinder.noAdapterMessage(blockId));
            return;
        }
        final BaseSplashPlatform platform = found.adapter;
        // Captured once so every later event names the chosen supplier's channel key, whatever
        // block id the adapter reports.
        final String channel = found.info.getChannelKey();
        platform.platformPriceLevel = found.info.getPriceLevel();
        // A null skip view leaves the adapter's own mSkipView as it was.
        if (skipView != null) {
            platform.setSkipView(skipView);
        }
        platform.preload(activity, found.info.getThirdPartyAppKey(), ClientProperties.sAppId,
                found.info.getThirdPartyBlockId(), blockId, new SplashAdListener() {
                    @Override
                    public void onAdsReady(String readyBlockId) {
                        listener.onAdsReady(channel);
                        // Shown at once when ready, with the ready block id passed as both
                        // preBlockId and blockId.
                        platform.show(container, readyBlockId, readyBlockId);
                    }

                    @Override
                    public void onAdsPresent(String presentBlockId) {
                        listener.onAdsPresent(channel);
                    }

                    @Override
                    public void onAdsClick(String clickBlockId) {
                        listener.onAdsClick(channel);
                    }

                    @Override
                    public void onAdsFailure(String failedBlockId, int errCode, String message) {
                        // The adapter's numeric code survives only inside the message: code 5 with
                        // "timeout" becomes "5: timeout", while the error itself is always
                        // THIRD_PARTY_ERROR.
                        listener.onAdsFailure(channel, ValretixAdsError.THIRD_PARTY_ERROR, errCode + ": " + message);
                    }

                    @Override
                    public void onAdsDismissed(String dismissedBlockId, int state) {
                        // The adapter's state value is dropped; the app always receives DISMISSED.
                        listener.onAdsDismissed(channel, ValreTixAdSDK.FinishState.DISMISSED);
                        // Destroyed only after the app's listener has been told.
                        platform.onDestroy();
                    }
                });
    }
}
