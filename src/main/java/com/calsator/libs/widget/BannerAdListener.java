package com.calsator.libs.widget;

import com.calsator.libs.callback.AdEventListener2;

/**
 * 描述：广告监听
 */

class BannerAdListener implements AdEventListener2 {

    final BannerAdView adView;

    /**
     * Keeps the banner view this listener was created for.
     */
    BannerAdListener(BannerAdView adView) {
        this.adView = adView;
    }

}
