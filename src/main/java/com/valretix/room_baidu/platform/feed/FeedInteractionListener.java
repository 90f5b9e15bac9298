package com.valretix.room_baidu.platform.feed;

import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.common.utils.LogUtil;

/**
 * One instance is bound to a single NativeResponse, so exposure logs and callbacks always refer to
 * that ad.
 */
class FeedInteractionListener implements NativeResponse.AdInteractionListener {

    final BaiduFeed feed;
    final NativeResponse response;

    FeedInteractionListener(BaiduFeed feed, NativeResponse response) {
        this.feed = feed;
        this.response = response;
    }


    @Override
    public void onAdClick() {
        feed.reportEvent("06");
        if (feed.mInteractionListener != null) {
            feed.mInteractionListener.onClick();
        }
    }

    @Override
    public void onADExposed() {
        LogUtil.d("ValretixAds_BaiduVideoFeed", "onAdShow : title : " + response.getTitle() + ", desc : " + response.getDesc());
        // The exposure is reported before the developer callback, and the callback is skipped when
        // no interaction listener was registered.
        feed.reportEvent("05");
        if (feed.mInteractionListener != null) {
            feed.mInteractionListener.onShow();
        }
    }

    @Override
    public void onADStatusChanged() {
    }
}
