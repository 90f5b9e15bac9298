/*
 * Runnable posted by onAdLoaded after the cache report, which calls onLoaded on the video callback
 * if one is present.
 */
package com.valretix.openapi.ad;

class VideoLoadedTask implements Runnable {
    final MGVideoAdImpl.VideoAdListener outer;

    VideoLoadedTask(MGVideoAdImpl.VideoAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onLoaded();
        }
    }
}
