/*
 * Forwards a click on an ad view to the SDK's NativeResponse.handleClick with the clicked view, so
 * the SDK handles the click for that response.
 */
package com.valretix.room_baidu.platform.nativead;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;

class NativeClickListener2 implements View.OnClickListener {

    final BaiduVideoFeed feed;
    final NativeResponse response;

    NativeClickListener2(BaiduVideoFeed feed, NativeResponse response) {
        this.feed = feed;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        response.handleClick(view);
    }
}
