package com.valretix.ads.api;

import android.view.View;

import com.valretix.openapi.MGExpressAd;

/**
 * One loaded express ad: the platform renders its own view.
 */
public interface ExpressNativeAdData {
    View getExpressNativeAdView();

    void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback listener);

    void render();

    int getAdPatternType();

    void destroy();
}
