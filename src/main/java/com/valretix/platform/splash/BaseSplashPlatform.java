package com.valretix.platform.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.listener.SplashAdListener;

/**
 * Base of the splash adapters, driven by SplashDriver: preload with the supplier's keys, then
 * show into the app's container.
 */
public abstract class BaseSplashPlatform {

    protected View mSkipView;
    /**
     * The supplier's price level, set by SplashDriver before preload.
     */
    public int platformPriceLevel;

    public void setSkipView(View skipView) {
        mSkipView = skipView;
    }

    public abstract void preload(Activity activity, String thirdPartyAppKey, String appId,
                                 String thirdPartyBlockId, String blockId, SplashAdListener listener);

    public abstract void show(ViewGroup container, String preBlockId, String blockId);

    public abstract int getStatusCode(String blockId);

    public abstract boolean isSDKIncluded();

    public abstract void reportCloseSplashAd();

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onResume();
}
