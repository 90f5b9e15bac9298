/*
 * Declares the banner facade on top of MGNormalAd's load and block id, plus BannerAdCallback,
 * which carries load, display, error, click and close events to the app.
 */
package com.valretix.openapi;

import android.view.ViewGroup;

import com.valretix.openapi.base.MGNormalAd;

/**
 * A banner ad: load(), then show(container).
 */
public interface MGBannerAd extends MGNormalAd {
    boolean isValid();

    void show(ViewGroup container);

    void destroy();

    interface BannerAdCallback {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);

        void onAdDisplay();

        void onAdError(int code, String message);

        void onAdClicked();

        void onAdClose();
    }
}
