/*
 * Posted by load() when the activity reference returns null; it reports -1 through onLoadedFailed
 * before any loading starts.
 */
package com.valretix.openapi.ad;

class VideoParamsMissingTask implements Runnable {
    final MGVideoAdImpl owner;

    VideoParamsMissingTask(MGVideoAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadedFailed(-1, "activity and blockId won'n be null");
        }
    }
}
