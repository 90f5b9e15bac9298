package com.calsator.libs.widget;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.a.c;
import com.bumptech.glide.request.b.b;

/**
 * 描述：广告图片
 */

class BannerImageTarget extends c<Drawable> {

    /**
     * The banner view this load target reports results to and draws the image into.
     */
    final BannerAdView adView;

    BannerImageTarget(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public void a(@NonNull Drawable resource, @Nullable b<? super Drawable> transition) {
        // A non-null drawable counts as a successful load; the result is reported before the image
        // is shown and exposure is scheduled.
        if (resource != null) {
            adView.onLoadResult(true);
            adView.bannerImage.setImageDrawable(resource);
            adView.scheduleExposure();
        } else {
            adView.onLoadResult(false);
        }
    }

    @Override
    public void a(@Nullable Drawable placeholder) {

    }

    @Override
    public void c(@Nullable Drawable errorDrawable) {
        // On error the superclass handling runs first, then the banner gets a failed result.
        super.c(errorDrawable);
        adView.onLoadResult(false);
    }

}
