/*
 * Runnable that holds the native ad itself and reports code -1, SDK not initialised, through
 * onAdFailed when a callback exists.
 */
package com.valretix.openapi.ad;

class NativeSdkNotReadyTask implements Runnable {

    final MGNativeImpl owner;

    NativeSdkNotReadyTask(MGNativeImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onAdFailed(-1, "did nor init ValreTix sdk");
        }
    }
}
