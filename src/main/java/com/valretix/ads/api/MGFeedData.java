package com.valretix.ads.api;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.openapi.MGFeedAd;

import java.util.List;

/**
 * One loaded feed ad: its texts and images, and registerView to show it in the app's views.
 */
public interface MGFeedData {
    void registerView(ViewGroup container, ViewGroup imgContainer, List<View> clickViews,
                      List<View> irritantViews, MGFeedAd.FeedADInteractCallback callback);

    String getImageUrl();

    String getIconUrl();

    String getTitle();

    String getDescription();

    String getActionText();

    double getRating();

    void release();
}
