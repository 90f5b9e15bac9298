/*
 * A Runnable that, when run, sets the owning BaiduVideoFeed's status to 3 and then passes the
 * loaded ad list to the feed's load listener, if one is set.
 */
package com.valretix.room_baidu.platform.nativead;

import java.util.List;

class LoadSuccessNotifier implements Runnable {

    final BaiduVideoFeed.BaiduNativeEventListener owner;
    final List ads;

    LoadSuccessNotifier(BaiduVideoFeed.BaiduNativeEventListener owner, List ads) {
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
