package com.valretix.listener;

import com.valretix.ValretixAdsError;

/**
 * Events of an interstitial adapter to InsertAdStrategy.
 */
public interface InterstitialAdEventListener {
    /**
     * The material of blockId's ad is in NativeCacheManager.
     */
    void onCacheReady(String blockId);

    void onAdFailed(String blockId, ValretixAdsError error, String message);
}
