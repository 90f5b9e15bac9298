package com.baidu.mobads;

import org.json.JSONObject;

/**
 * Stand-in for the Baidu ad SDK's banner listener; AdView calls it on the main thread.
 */
public interface AdViewListener {
    void onAdSwitch();

    void onAdShow(JSONObject ad);

    void onAdReady(AdView adView);

    void onAdFailed(String message);

    void onAdClose(JSONObject ad);

    void onAdClick(JSONObject ad);
}
