/*
 * Runnable that holds the banner itself rather than a listener, and reports load failure code -1
 * with a fixed null-parameter message when a callback exists.
 */
package com.valretix.openapi.ad;

class BannerParamsMissingTask implements Runnable {
    final MGBannerAdImpl owner;

    BannerParamsMissingTask(MGBannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onAdLoadFailed(-1,
                    "activity and blockId won'n be null");
        }
    }
}
