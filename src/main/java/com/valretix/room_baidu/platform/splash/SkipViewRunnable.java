package com.valretix.room_baidu.platform.splash;

import android.view.View;

/**
 * Makes the app's skip view close the splash ad: a click on it ends the ad as the SDK's own
 * dismissal does.
 */
class SkipViewRunnable implements Runnable {

    final BaiduSplash splash;
    final View skipView;

    SkipViewRunnable(BaiduSplash splash, View skipView) {
        this.splash = splash;
        this.skipView = skipView;
    }

    @Override
    public void run() {
        skipView.setOnClickListener(v -> {
            // Before show() there is no ad to skip.
            if (splash.mBaiduSplashListener != null) {
                splash.mBaiduSplashListener.onAdDismissed();
            }
        });
    }
}
