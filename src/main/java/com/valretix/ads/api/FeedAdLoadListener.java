package com.valretix.ads.api;

import java.util.List;

/**
 * Result of a feed load, from a feed adapter to the feed facade.
 */
public interface FeedAdLoadListener {
    void onAdLoaded(List<MGFeedData> dataList);

    void onAdError(int code, String message);
}
