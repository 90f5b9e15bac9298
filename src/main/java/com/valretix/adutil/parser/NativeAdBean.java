package com.valretix.adutil.parser;

import android.graphics.Bitmap;

/**
 * The material of a native interstitial ad: its title and image, the image downloaded by
 * NativeCacheManager.download and kept in NativeCacheManager until shown.
 */
public class NativeAdBean {

    private final String mTitle;
    private final String mImageUrl;
    private volatile Bitmap mImage;

    public NativeAdBean(String title, String imageUrl) {
        mTitle = title;
        mImageUrl = imageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public Bitmap getImage() {
        return mImage;
    }

    public void setImage(Bitmap image) {
        mImage = image;
    }
}
