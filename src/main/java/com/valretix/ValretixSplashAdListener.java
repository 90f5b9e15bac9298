/*
 * onTick receives the milliseconds left until finishing. A failure carries a ValretixAdsError, and
 * a dismissal carries a FinishState, whose only value is DISMISSED.
 */
package com.valretix;

/**
 * Listener between SplashDriver and the splash facade.
 */
public interface ValretixSplashAdListener {
    void onAdsReady(String channelInfo);

    void onTick(long millisUntilFinished);

    void onAdsClick(String channelInfo);

    void onAdsPresent(String channelInfo);

    void onAdsFailure(String channelInfo, ValretixAdsError error, String message);

    void onAdsDismissed(String channelInfo, ValreTixAdSDK.FinishState state);
}
