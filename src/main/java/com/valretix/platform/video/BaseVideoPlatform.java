package com.valretix.platform.video;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.listener.VideoEventListener;

/**
 * Base of the rewarded video adapters, driven by VideoAdStrategy: preload with the supplier's
 * keys, then show once the status is 2 (1 loading, 2 cached, 3 playing, 4 failed).
 */
public abstract class BaseVideoPlatform {

    /**
     * The supplier's price level, set by VideoAdStrategy before preload.
     */
    public int platformPriceLevel;

    public abstract String getPlatformName();

    public abstract int getStatusCode();

    public abstract boolean isSDKIncluded();

    public abstract boolean isSupported();

    public abstract void preload(Activity activity, String appKey, String thirdPartyBlockId,
                                 String channelKey, VideoEventListener listener);

    public abstract String[] requiredPermission();

    public abstract void show(Activity activity, String channelKey, String realKey);

    protected void callbackLoadFailed(VideoEventListener listener, String blockId,
                                      ValretixAdsError error, String message) {
        if (listener != null) {
            listener.onAdLoadFailed(blockId, error, message);
        }
    }
}
