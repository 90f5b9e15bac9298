package com.valretix.room_baidu.platform.splash;

import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;

/**
 * Builds the Baidu splash ad on the main thread; it loads and shows itself into the container and
 * answers through the splash's SDK listener.
 */
class SplashShowRunnable implements Runnable {

    final BaiduSplash splash;
    final ViewGroup container;

    /**
     * @param preBlockId not needed here: the SDK listener reports with the splash's own block id
     */
    SplashShowRunnable(BaiduSplash splash, ViewGroup container, String preBlockId) {
        this.splash = splash;
        this.container = container;
    }

    @Override
    public void run() {
        splash.mSplashAd = new SplashAd(splash.mActivity.get(), container, splash.mBaiduSplashListener,
                splash.mThirdPartyBlockId, true);
    }
}
