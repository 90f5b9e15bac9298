/*
 * Runnable that passes the load-failure code and message stored at construction to onAdFailed on
 * the feed ad's callback, and does nothing without a callback.
 */
package com.valretix.openapi.ad;

class FeedLoadFailedTask implements Runnable {
    final MGFeedAdImpl.FeedLoadListener outer;
    final int code;
    final String message;

    FeedLoadFailedTask(MGFeedAdImpl.FeedLoadListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdFailed(code, message);
        }
    }
}
