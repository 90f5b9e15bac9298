package com.valretix.openapi.ad;

/**
 * Reports failure with code -1 through onFailed. It is skipped without a callback.
 */
class SplashSdkNotReadyTask implements Runnable {
    final MGSplashImpl owner;

    SplashSdkNotReadyTask(MGSplashImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onFailed(-1, "did nor init ValreTix sdk");
        }
    }
}
