package com.valretix.platform.interstitial;

import android.app.Activity;

import com.valretix.listener.InterstitialAdEventListener;

/**
 * Base of the interstitial adapters, driven by InsertAdStrategy: preload downloads the ad's
 * material into NativeCacheManager under our block id and tells the listener; the strategy shows
 * the material and reports what happens to it through reportEvent.
 */
public abstract class BaseInterstitialPlatform {

    public abstract boolean isSDKIncluded();

    public abstract void preload(Activity activity, String thirdPartyAppKey,
                                 String thirdPartyBlockId, String blockId,
                                 InterstitialAdEventListener listener);

    /**
     * Reports an event of the ad: "05" displayed, "06" clicked, "07" closed.
     */
    public abstract void reportEvent(String eventType);
}
