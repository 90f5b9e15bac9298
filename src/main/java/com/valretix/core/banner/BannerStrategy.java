/*
 * Keeps at most one banner adapter per block id in a concurrent map that load, the readiness
 * check, show and release share. load must run before chooseAndShow for the same block. Until
 * then, or after release, the listener gets an error instead of a banner.
 */
package com.valretix.core.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.ValretixAdsError;
import com.valretix.ValretixBannerAd;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.strategy.AdapterFinder;
import com.valretix.platform.banner.BaseBannerPlatform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads and shows banners: each load() creates the adapter of the block's first available
 * supplier, which stays the block's banner until the next load or release.
 */
public class BannerStrategy {

    private static final BannerStrategy sInstance = new BannerStrategy();
    private final Map<String, BaseBannerPlatform> mBanners = new ConcurrentHashMap<>();

    public static BannerStrategy getInstance() {
        return sInstance;
    }

    private BannerStrategy() {}

    public boolean isLoadSuccessful(String blockId) {
        BaseBannerPlatform banner = mBanners.get(blockId);
        // A block counts as loaded only when it has an adapter whose status is 11.
        return banner != null && banner.getStatus() == 11;
    }

    public void load(AdSlot slot, Activity activity, ValretixBannerAd.AdLoadListener listener) {
        String blockId = slot.getBlockId();
        AdapterFinder.Found<BaseBannerPlatform> found = AdapterFinder.find("Banner", blockId,
                BaseBannerPlatform.class, BaseBannerPlatform::isSDKIncluded);
        // Null means no Banner supplier of this block had an adapter that could be created and
        // serve, so the listener gets a config error with no channel.
        if (found == null) {
            listener.onAdLoadFailed(null, ValretixAdsError.CONFIG_ERROR.getCode(),
                    AdapterFinder.noAdapterMessage(blockId));
            return;
        }
        BaseBannerPlatform banner = found.adapter;
        banner.setSupplier(blockId, found.info);
        banner.setLoadListener(listener);
        // The adapter is stored before its load starts, so a check or show for the block finds it
        // while loading is still running.
        mBanners.put(blockId, banner);
        banner.load(activity);
    }

    public void chooseAndShow(String blockId, ViewGroup container, Activity activity,
                              ValretixBannerAd.AdInteractionListener listener) {
        BaseBannerPlatform banner = mBanners.get(blockId);
        if (banner == null) {
            listener.onAdError(null, ValretixAdsError.ERROR_CUSTOM.getCode(), AdapterFinder.NO_AD_READY);
            return;
        }
        banner.setInteractionListener(listener);
        banner.show(container, activity);
    }

    public void release(String blockId) {
        // Once removed, a show for this block answers the no-ad error until load runs again.
        BaseBannerPlatform banner = mBanners.remove(blockId);
        if (banner != null) {
            banner.onDestroy();
        }
    }
}
