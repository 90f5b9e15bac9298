/*
 * Receives the banner image from a Glide load. When the drawable is ready, it reports a successful
 * load, shows the drawable in the banner's image view and then calls the view's scheduleMeasure. A
 * failed load is reported as unsuccessful. When the load is cleared, the view is left as it is.
 */
package com.calsator.libs.widget;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 描述：广告图片
 */

class BannerImageTarget extends SimpleTarget<Drawable> {

    final BannerAdView adView;

    BannerImageTarget(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (resource != null) {
            adView.onLoadResult(true);
            adView.bannerImage.setImageDrawable(resource);
            adView.scheduleMeasure();
        } else {
            adView.onLoadResult(false);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The base target runs its own failure handling before the view is told.
        super.onLoadFailed(errorDrawable);
        adView.onLoadResult(false);
    }

}
