package com.baidu.mobads;

/**
 * Stand-in for the Baidu ad SDK's splash listener; SplashAd calls it on the main thread.
 */
public interface SplashAdListener {
    void onAdDismissed();

    void onAdPresent();

    void onAdFailed(String message);

    void onAdClick();
}
