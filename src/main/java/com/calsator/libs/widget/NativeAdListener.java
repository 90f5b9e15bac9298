package com.calsator.libs.widget;

import com.calsator.libs.callback.AdEventListener2;

/**
 * 描述：原生广告监听
 */

class NativeAdListener implements AdEventListener2 {

    final NativeAdView nativeAdView;

    /**
     * Keeps the native ad view this listener was created for.
     */
    NativeAdListener(NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

}
