/*
 * Ties an ad event listener to one native ad view; it overrides no listener methods of its own.
 */
package com.calsator.libs.widget;

import com.calsator.libs.callback.AdEventListener2;

/**
 * 描述：原生广告监听
 */

class NativeEventHandler implements AdEventListener2 {

    final NativeAdView nativeAdView;

    NativeEventHandler(NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

}
