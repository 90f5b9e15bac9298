package com.valretix.openapi;

import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.base.MGNormalAd;

import java.util.List;

/**
 * A feed ad: load() hands MGFeedData the app registers its views with.
 */
public interface MGFeedAd extends MGNormalAd {

    interface FeedADLoadCallback {
        void onAdLoaded(List<MGFeedData> dataList);

        void onAdFailed(int code, String message);
    }

    interface FeedADInteractCallback {
        void onClick();

        void onShow();
    }
}
