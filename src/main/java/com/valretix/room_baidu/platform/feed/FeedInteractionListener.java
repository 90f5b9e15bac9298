/*
 * Per-registration listener that reports Baidu native clicks and exposures for its BaiduFeed and
 * then calls the developer callback given at registration, skipping it when that callback is null.
 */
package com.valretix.room_baidu.platform.feed;

import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.common.utils.LogUtil;
import com.valretix.openapi.MGFeedAd;

class FeedInteractionListener implements NativeResponse.AdInteractionListener {

    final BaiduFeed feed;
    final NativeResponse response;
    final MGFeedAd.FeedADInteractCallback callback;

    FeedInteractionListener(BaiduFeed feed, NativeResponse response, MGFeedAd.FeedADInteractCallback callback) {
        this.feed = feed;
        this.response = response;
        this.callback = callback;
    }


    @Override
    public void onAdClick() {
        // The click is reported even when no callback was given.
        feed.reportEvent("06");
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void onADExposed() {
        LogUtil.d("ValretixAds_BaiduVideoFeed", "onAdShow : title : " + response.getTitle() + ", desc : " + response.getDesc());
        // The exposure is reported before the developer callback, and the callback is skipped when
        // the ad was registered without one.
        feed.reportEvent("05");
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    public void onADStatusChanged() {
    }
}
