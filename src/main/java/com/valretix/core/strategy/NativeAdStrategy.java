package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.platform.nativead.AbstractNativePlatform;

/**
 * Loads fixed and express native ads alike: creates the adapter of the block's first available
 * supplier and passes its events on, a load (type 1, sent with the adapter) as type 1 with the
 * adapter's data list, a failure (type 2) as type 2 with its AdError.
 */
class NativeAdStrategy {

    private final String mAdType;

    NativeAdStrategy(String adType) {
        mAdType = adType;
    }

    /**
     * Asks the channel factories for this ad type's adapters ahead of the first load.
     */
    public void initialize() {
        AdapterFinder.prepare(mAdType);
    }

    public void loadAd(Activity activity, AdSlot adSlot, final AdEventListener listener) {
        AdapterFinder.Found<AbstractNativePlatform> found = AdapterFinder.find(mAdType,
                adSlot.getBlockId(), AbstractNativePlatform.class,
                platform -> platform.isSDKIncluded() && platform.isSupported());
        if (found == null) {
            listener.onEvent(new AdEvent(2, new AdError(ValretixAdsError.CONFIG_ERROR.getCode(),
                    AdapterFinder.noAdapterMessage(adSlot.getBlockId()))));
            return;
        }
        final AbstractNativePlatform<?> platform = found.adapter;
        platform.setAdEventListener(event -> {
            if (event.getType() == 1) {
                listener.onEvent(new AdEvent(1, platform.getNativeADData()));
            } else if (event.getType() == 2) {
                listener.onEvent(new AdEvent(2, event.getExtras()[0]));
            }
        });
        platform.loadAd(activity, adSlot);
    }
}
