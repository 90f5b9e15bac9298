/*
 * Ties an ad event listener to one banner view; it overrides no listener methods of its own.
 */
package com.calsator.libs.widget;

import com.calsator.libs.callback.AdEventListener2;

/**
 * 描述：广告监听
 */

class BannerEventHandler implements AdEventListener2 {

    final BannerAdView adView;

    BannerEventHandler(BannerAdView adView) {
        this.adView = adView;
    }

}
