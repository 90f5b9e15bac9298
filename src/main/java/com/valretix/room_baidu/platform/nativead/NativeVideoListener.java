/*
 * A video playback listener for the Baidu video feed that only logs rendering start, completion
 * and error at debug level. None of these callbacks changes the feed's state or notifies a
 * listener.
 */
package com.valretix.room_baidu.platform.nativead;

import com.baidu.mobads.component.INativeVideoListener;
import com.valretix.common.utils.LogUtil;

class NativeVideoListener implements INativeVideoListener {

    final BaiduVideoFeed feed;

    NativeVideoListener(BaiduVideoFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onRenderingStart() {
        LogUtil.d("ValretixAds_BaiduVideoFeed", "onRenderingStart: ");
    }

    @Override
    public void onCompletion() {
        LogUtil.d("ValretixAds_BaiduVideoFeed", "onCompletion: ");
    }

    @Override
    public void onError() {
        LogUtil.d("ValretixAds_BaiduVideoFeed", "onError: ");
    }
}
