package com.valretix.openapi.ad;

/**
 * Reports failure with code -1 through onFailed. It is skipped without a callback.
 */
class SplashParamsMissingTask implements Runnable {
    final MGSplashImpl owner;

    SplashParamsMissingTask(MGSplashImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onFailed(-1,
                    "activity\u3001container and blockId params won'n be null");
        }
    }
}
