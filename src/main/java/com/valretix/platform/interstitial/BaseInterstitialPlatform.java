package com.valretix.platform.interstitial;

import android.app.Activity;

import com.valretix.listener.InterstitialAdEventListener;

/**
 * Base of the interstitial adapters, driven by InsertAdStrategy: preload downloads the ad's
 * material into NativeCacheManager under our block id and tells the listener.
 */
public abstract class BaseInterstitialPlatform {

    public abstract boolean isSDKIncluded();

    public abstract void preload(Activity activity, String thirdPartyAppKey,
                                 String thirdPartyBlockId, String blockId,
                                 InterstitialAdEventListener listener);
}
