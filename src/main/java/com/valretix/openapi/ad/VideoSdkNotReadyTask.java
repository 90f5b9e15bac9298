package com.valretix.openapi.ad;

/**
 * Posted by load() when ValreTixAdSDK.isSdkReady() is false. The code is -1.
 */
class VideoSdkNotReadyTask implements Runnable {
    final MGVideoAdImpl owner;

    VideoSdkNotReadyTask(MGVideoAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadedFailed(-1, "did nor init ValreTix sdk");
        }
    }
}
