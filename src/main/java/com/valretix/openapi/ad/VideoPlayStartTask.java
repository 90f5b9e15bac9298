/*
 * Runnable posted when playback starts. A callback of the imported special subtype gets only its
 * own start method; any other callback gets onPlay; nothing happens when the callback is null.
 */
package com.valretix.openapi.ad;

import com.valretix.openapi.other.LenovoVideoCallback;

class VideoPlayStartTask implements Runnable {
    final MGVideoAdImpl.VideoAdListener outer;

    VideoPlayStartTask(MGVideoAdImpl.VideoAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            if (outer.owner.mCallback instanceof LenovoVideoCallback) {
                ((LenovoVideoCallback) outer.owner.mCallback).onLenovoVideoStart();
            } else {
                outer.owner.mCallback.onPlay();
            }
        }
    }
}
