/*
 * Ties an ad event listener to one splash ad view; it overrides no listener methods of its own.
 */
package com.calsator.libs.widget;

import com.calsator.libs.callback.AdEventListener2;

/**
 * 描述：广告监听
 */

class SplashAdListener2 implements AdEventListener2 {

    final SplashAdView splashAdView;

    SplashAdListener2(SplashAdView splashAdView) {
        this.splashAdView = splashAdView;
    }

}
