/*
 * Copies the banner view's measured width and height into its ad bean, so the values only mean
 * something once the view has been measured; with no bean it does nothing.
 */
package com.calsator.libs.widget;

/**
 * 描述：广告尺寸
 */

class BannerMeasureTask implements Runnable {

    final BannerAdView adView;

    BannerMeasureTask(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        if (adView.bean != null) {
            adView.bean.viewWidth = adView.getMeasuredWidth();
            adView.bean.viewHeight = adView.getMeasuredHeight();
        }
    }

}
