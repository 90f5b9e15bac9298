/*
 * Runnable posted from VideoAdListener.onAdLoadFailed that forwards the strategy's error type and
 * message unchanged to onLoadedFailed on the video callback, when one is present.
 */
package com.valretix.openapi.ad;

class VideoLoadFailedTask implements Runnable {
    final MGVideoAdImpl.VideoAdListener outer;
    final int code;
    final String message;

    VideoLoadFailedTask(MGVideoAdImpl.VideoAdListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onLoadedFailed(code, message);
        }
    }
}
