/*
 * Copies the own-style native ad view's measured width and height into its ad bean and logs both,
 * so it only gives real sizes once the view has been measured; with no bean it does nothing.
 */
package com.calsator.libs.widget;

import com.calsator.libs.utils.Logger;

/**
 * 描述：信息流广告尺寸
 */

class NativeOwnMeasureTask implements Runnable {

    final NativeAdViewOwn ownAdView;

    NativeOwnMeasureTask(NativeAdViewOwn ownAdView) {
        this.ownAdView = ownAdView;
    }

    @Override
    public void run() {
        if (ownAdView.bean != null) {
            ownAdView.bean.viewWidth = ownAdView.getMeasuredWidth();
            ownAdView.bean.viewHeight = ownAdView.getMeasuredHeight();
            Logger.debug("lwl", "信息流广告:width=" + ownAdView.bean.viewWidth + ";height=" + ownAdView.bean.viewHeight);
        }
    }

}
