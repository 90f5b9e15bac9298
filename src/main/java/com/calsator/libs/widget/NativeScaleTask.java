/*
 * Picks how an image in a native ad is scaled once the view's measure mode is known. An exact mode
 * stretches the image to fill the view, ignoring its aspect ratio. Any other mode scales it to fit
 * inside the view while keeping its ratio.
 */
package com.calsator.libs.widget;

import android.view.View;
import android.widget.ImageView;

/**
 * 描述：信息流图片缩放
 */

class NativeScaleTask implements Runnable {

    final NativeAdView nativeAdView;
    final ImageView imageView;

    NativeScaleTask(NativeAdView nativeAdView, ImageView imageView) {
        this.nativeAdView = nativeAdView;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (nativeAdView.measureMode == View.MeasureSpec.EXACTLY) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

}
