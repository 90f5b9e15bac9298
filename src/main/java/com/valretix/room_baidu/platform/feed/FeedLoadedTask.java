package com.valretix.room_baidu.platform.feed;

import com.valretix.ads.api.MGFeedData;

import java.util.List;

/**
 * Hands a BaiduFeed's loaded ads to its load listener, the status set to 3 first.
 */
class FeedLoadedTask implements Runnable {

    final BaiduFeed.FeedNativeListener owner;
    final List<MGFeedData> ads;

    FeedLoadedTask(BaiduFeed.FeedNativeListener owner, List<MGFeedData> ads) {
        this.owner = owner;
        this.ads = ads;
    }

    @Override
    public void run() {
        owner.feed.mStatusCode = 3;
        if (owner.feed.mLoadListener != null) {
            owner.feed.mLoadListener.onAdLoaded(ads);
        }
    }
}
