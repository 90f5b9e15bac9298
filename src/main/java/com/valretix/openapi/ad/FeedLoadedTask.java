/*
 * Runnable that wraps the loaded list with the feed ad's proxy() and delivers the result to
 * onAdLoaded; proxy() is not called when no callback is set.
 */
package com.valretix.openapi.ad;

import java.util.List;

class FeedLoadedTask implements Runnable {
    final MGFeedAdImpl.FeedLoadListener outer;
    final List list;

    FeedLoadedTask(MGFeedAdImpl.FeedLoadListener outer, List list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdLoaded(outer.owner.proxy(list));
        }
    }
}
