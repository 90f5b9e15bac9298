package com.valretix.room_baidu.platform.feed;

import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.room_baidu.platform.nativead.BaiduVideoFeedData;

/**
 * One ad of a BaiduFeed: the same wrapper as a video feed's ad, registered and released through
 * the BaiduFeed.
 */
class BaiduFeedData extends BaiduVideoFeedData {

    BaiduFeedData(NativeResponse ad, BaiduFeed feed) {
        super(feed, ad);
    }
}
