package com.valretix.room_baidu.platform.feed;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

/**
 * Runs one load for a BaiduFeed: SDK init, the "03" report, then the request, whose results and
 * clicks go to a new proxy listener of the feed.
 */
class FeedPreloadTask implements Runnable {

    final BaiduFeed feed;

    FeedPreloadTask(BaiduFeed feed) {
        this.feed = feed;
    }

    @Override
    public void run() {
        BaiDuSDKController.getInstance().init(feed.mContext, feed.mThirdPartyAppKey);
        feed.reportEvent("03");
        feed.mProxyListener = feed.new FeedNativeListener();
        new BaiduNative(feed.mContext, feed.mThirdPartyBlockId, feed.mProxyListener)
                .makeRequest(new RequestParameters.Builder()
                        .setWidth(feed.mFeedAdParams.getImageAcceptedWidth())
                        .setHeight(feed.mFeedAdParams.getImageAcceptedHeight())
                        .downloadAppConfirmPolicy(1)
                        .build());
    }
}
