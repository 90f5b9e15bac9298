package com.baidu.mobads;

import android.text.TextUtils;

import server.PlacementClient;

/**
 * Stand-in for the start of the Baidu ad SDK: init() with the app's id; until then every request of
 * the SDK (banner, splash, native) fails.
 */
public final class BaiduAdSdk {

    private static volatile String sAppSid;

    private BaiduAdSdk() {}

    public static void init(String appSid) {
        sAppSid = appSid;
    }

    /**
     * Asks the stand-in server for the ads of a placement; fails with status -1 before init().
     */
    public static void request(String adPlaceId, PlacementClient.Callback callback) {
        if (TextUtils.isEmpty(sAppSid)) {
            PlacementClient.post(() -> callback.onFail(-1, "Baidu SDK not started"));
        } else {
            PlacementClient.fetch("baidu", adPlaceId, callback);
        }
    }
}
