package com.calsator.libs.open;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 原生广告图片回调
 */

public interface NativeAdImageListener extends NativeAdListener {

    /**
     * icon may be null; failUrls is marked non-null.
     */
    void onIconLoaded(int index, @Nullable Drawable icon, @NonNull List<String> failUrls);

    /**
     * images is held through a WeakReference and may be null. successUrls is non-null, while
     * failUrls may be null.
     */
    void onImagesLoaded(int index, @Nullable WeakReference<List<Drawable>> images, @NonNull List<String> successUrls, @Nullable List<String> failUrls);

}
