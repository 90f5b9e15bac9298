package com.valretix.openapi.ad;

import com.valretix.ValretixAdsError;

/**
 * Reports ERROR_SDK_INTERNAL through onAdsFailure. It is skipped without a callback.
 */
class SplashSdkNotReadyTask implements Runnable {
    final MGSplashImpl owner;

    SplashSdkNotReadyTask(MGSplashImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onAdsFailure(ValretixAdsError.ERROR_SDK_INTERNAL, "did nor init ValreTix sdk");
        }
    }
}
