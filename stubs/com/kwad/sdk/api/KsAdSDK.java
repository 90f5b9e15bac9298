package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the Kuaishou ad SDK's entry: init() with the app id; until then there is no load
 * manager.
 */
public final class KsAdSDK {

    private static volatile KsLoadManager sLoadManager;

    private KsAdSDK() {}

    public static synchronized void init(Context context, String appId) {
        if (sLoadManager == null && !TextUtils.isEmpty(appId)) {
            sLoadManager = new KsLoadManager();
        }
    }

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
