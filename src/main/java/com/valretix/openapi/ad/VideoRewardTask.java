/*
 * Runnable posted once per display by onAdDismissed: it calls onReward with the full-play flag and
 * then onClose, in that order, on the video callback.
 */
package com.valretix.openapi.ad;

class VideoRewardTask implements Runnable {
    final MGVideoAdImpl.VideoAdListener outer;
    final boolean rewarded;

    VideoRewardTask(MGVideoAdImpl.VideoAdListener outer, boolean rewarded) {
        this.outer = outer;
        this.rewarded = rewarded;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onReward(rewarded);
            outer.owner.mCallback.onClose();
        }
    }
}
