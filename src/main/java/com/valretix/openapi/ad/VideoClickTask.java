/*
 * Runnable posted by VideoAdListener.onAdClicked that calls onClick on the video callback, if one
 * is set.
 */
package com.valretix.openapi.ad;

class VideoClickTask implements Runnable {
    final MGVideoAdImpl.VideoAdListener outer;

    VideoClickTask(MGVideoAdImpl.VideoAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onClick();
        }
    }
}
