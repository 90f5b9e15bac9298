/*
 * Runnable posted from VideoAdListener.onAdError that forwards the playback error type and message
 * to onPlayFailed on the video callback, and is skipped without a callback.
 */
package com.valretix.openapi.ad;

class VideoPlayFailedTask implements Runnable {
    final MGVideoAdImpl.VideoAdListener outer;
    final int code;
    final String message;

    VideoPlayFailedTask(MGVideoAdImpl.VideoAdListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onPlayFailed(code, message);
        }
    }
}
