/*
 * Declares the splash facade, which has no separate show step, and SplashCallback, which also
 * carries countdown ticks as remaining milliseconds.
 */
package com.valretix.openapi;

import com.valretix.ValretixAdsError;
import com.valretix.openapi.base.MGNormalAd;

/**
 * A splash ad, loaded and shown by loadAndShow().
 */
public interface MGSplashAd extends MGNormalAd {
    void loadAndShow();

    interface SplashCallback {
        void onAdsReady();

        void onAdsPresent();

        void onAdsClick();

        void onTick(long millisUntilFinished);

        void onAdsFailure(ValretixAdsError error, String message);

        void onAdsDismissed();
    }
}
