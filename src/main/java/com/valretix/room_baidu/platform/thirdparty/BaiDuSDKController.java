package com.valretix.room_baidu.platform.thirdparty;

import android.content.Context;

import com.baidu.mobads.BaiduAdSdk;
import com.valretix.common.utils.LogUtil;

/**
 * Starts the Baidu ad SDK with the supplier's app key (every Baidu load calls init, so a repeat
 * with the same key does nothing), and tells whether the SDK is in the app.
 */
public class BaiDuSDKController {

    private static final String TAG = "ValretixAds_BaiDuSDKController";
    private static final BaiDuSDKController sInstance = new BaiDuSDKController();
    private String mAppKey;

    public static BaiDuSDKController getInstance() {
        return sInstance;
    }

    private BaiDuSDKController() {}

    public static boolean isSDKIncluded(Context context) {
        try {
            Class.forName("com.baidu.mobads.BaiduAdSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public synchronized void init(Context context, String appKey) {
        if (!appKey.equals(mAppKey)) {
            LogUtil.d(TAG, "Start Baidu SDK with app key " + appKey);
            BaiduAdSdk.init(appKey);
            mAppKey = appKey;
        }
    }
}
