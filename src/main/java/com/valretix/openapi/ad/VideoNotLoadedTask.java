/*
 * Posted by show() when load() has not run since the last show; it reports code 1020 through
 * onPlayFailed.
 */
package com.valretix.openapi.ad;

class VideoNotLoadedTask implements Runnable {
    final MGVideoAdImpl owner;

    VideoNotLoadedTask(MGVideoAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onPlayFailed(1020, "please call load() first");
        }
    }
}
