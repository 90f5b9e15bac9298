/*
 * Starts a video feed load: initializes the Baidu SDK with the feed's context and app key, reports
 * event "03", then creates a BaiduNative for the feed's third-party block id.
 */
package com.valretix.room_baidu.platform.nativead;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

class VideoFeedLoadTask implements Runnable {

    final BaiduVideoFeed feed;

    VideoFeedLoadTask(BaiduVideoFeed feed) {
        this.feed = feed;
    }

    @Override
    public void run() {
        // BaiDuSDK初始化
        BaiDuSDKController.getInstance().init(feed.mContext, feed.mThirdPartyAppKey);
        feed.reportEvent("03");
        // The SDK object is stored on the feed before the request is sent, and its results come
        // back through the feed's inner BaiduNativeEventListener; the requested size comes from
        // the feed's accepted image width and height.
        feed.baiduNative = new BaiduNative(feed.mContext, feed.mThirdPartyBlockId, feed.new BaiduNativeEventListener());

        RequestParameters parameters = new RequestParameters.Builder()
                .setWidth(feed.mFeedAdParams.getImageAcceptedWidth())
                .setHeight(feed.mFeedAdParams.getImageAcceptedHeight())
                .downloadAppConfirmPolicy(1)
                .build();
        feed.baiduNative.makeRequest(parameters);
    }
}
