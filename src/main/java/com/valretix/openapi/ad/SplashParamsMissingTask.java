/*
 * Runnable that holds the splash ad itself rather than a listener; its failure message names the
 * activity, the container and the block id as the parameters that must not be null.
 */
package com.valretix.openapi.ad;

import com.valretix.ValretixAdsError;

/**
 * Reports ERROR_CUSTOM through onAdsFailure. It is skipped without a callback.
 */
class SplashParamsMissingTask implements Runnable {
    final MGSplashImpl owner;

    SplashParamsMissingTask(MGSplashImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onAdsFailure(ValretixAdsError.ERROR_CUSTOM,
                    "activity\u3001container and blockId params won'n be null");
        }
    }
}
