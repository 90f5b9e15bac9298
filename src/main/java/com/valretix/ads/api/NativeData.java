package com.valretix.ads.api;

import android.graphics.Bitmap;
import android.view.View;

import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.openapi.MGNativeAd;

import java.util.List;

/**
 * One loaded fixed native ad: its materials, and bindAdToView to show it in the app's own layout.
 */
public interface NativeData {
    void bindAdToView(NativeAdContainer container, List<View> clickView, List<View> irritantView,
                      MGNativeAd.NativeAdInteractCallback callback);

    Bitmap getAdLogo();

    String getImageUrl();

    List<String> getImageUrlList();

    String getIconUrl();

    String getTitle();

    String getDescription();

    String getActionText();

    int getAdType();
}
