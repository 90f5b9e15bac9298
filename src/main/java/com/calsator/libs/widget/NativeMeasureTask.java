/*
 * Copies the native ad view's measured width and height into its ad bean and logs both, so it only
 * gives real sizes once the view has been measured; with no bean it does nothing.
 */
package com.calsator.libs.widget;

import com.calsator.libs.utils.Logger;

/**
 * 描述：广告尺寸
 */

class NativeMeasureTask implements Runnable {

    final NativeAdView nativeAdView;

    NativeMeasureTask(NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    @Override
    public void run() {
        if (nativeAdView.bean != null) {
            nativeAdView.bean.viewWidth = nativeAdView.getMeasuredWidth();
            nativeAdView.bean.viewHeight = nativeAdView.getMeasuredHeight();
            Logger.debug("lwl", "信息流广告:width=" + nativeAdView.bean.viewWidth + ";height=" + nativeAdView.bean.viewHeight);
        }
    }

}
