/*
 * Ties an ad event listener to one own-style native ad view; it overrides no listener methods of
 * its own.
 */
package com.calsator.libs.widget;

import com.calsator.libs.callback.AdEventListener2;

/**
 * 描述：信息流广告监听
 */

class NativeOwnAdListener implements AdEventListener2 {

    final NativeAdViewOwn ownAdView;

    NativeOwnAdListener(NativeAdViewOwn ownAdView) {
        this.ownAdView = ownAdView;
    }

}
