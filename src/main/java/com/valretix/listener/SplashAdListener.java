package com.valretix.listener;

/**
 * Events of a splash adapter to SplashDriver.
 */
public interface SplashAdListener {
    void onAdsReady(String blockId);

    void onAdsPresent(String blockId);

    void onAdsClick(String blockId);

    void onAdsFailure(String blockId, int errCode, String message);

    void onAdsDismissed(String blockId, int state);
}
