/*
 * A listener for clicks on a Baidu XNativeView that only writes a debug log; it neither changes
 * the feed's state nor forwards the click.
 */
package com.valretix.room_baidu.platform.nativead;

import com.baidu.mobads.component.XNativeView;
import com.valretix.common.utils.LogUtil;

class NativeViewClickListener implements XNativeView.INativeViewClickListener {

    final BaiduVideoFeed feed;

    NativeViewClickListener(BaiduVideoFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onNativeViewClick(XNativeView xNativeView) {
        LogUtil.d("ValretixAds_BaiduVideoFeed", "onNativeViewClick: ");
    }
}
