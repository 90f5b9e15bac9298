/*
 * Click listener that passes the clicked view to a Baidu NativeResponse's handleClick; the
 * response is held as Object and cast on each click, so any other type fails only when a click
 * arrives.
 */
package com.valretix.room_baidu.platform.nativead;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;

class NativeClickListener implements View.OnClickListener {

    final BaiduFeedPortraitVideo video;
    final Object response;
    NativeClickListener(BaiduFeedPortraitVideo video, Object response) {
        this.video = video;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        ((NativeResponse)response).handleClick(v);
    }
}
