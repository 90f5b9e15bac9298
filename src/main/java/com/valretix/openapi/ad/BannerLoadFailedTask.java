/*
 * Runnable that stores a load-failure code and message when it is constructed and passes both
 * unchanged to onAdLoadFailed on the owning banner's callback, if one is set.
 */
package com.valretix.openapi.ad;

class BannerLoadFailedTask implements Runnable {
    final MGBannerAdImpl.BannerListener outer;
    final int code;
    final String message;

    BannerLoadFailedTask(MGBannerAdImpl.BannerListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdLoadFailed(code, message);
        }
    }
}
