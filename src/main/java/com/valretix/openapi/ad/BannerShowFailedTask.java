/*
 * Runnable that forwards a stored error code and message to onAdError, not onAdLoadFailed, on the
 * owning banner's callback; it is skipped when the callback is null.
 */
package com.valretix.openapi.ad;

class BannerShowFailedTask implements Runnable {
    final MGBannerAdImpl.BannerListener outer;
    final int code;
    final String message;

    BannerShowFailedTask(MGBannerAdImpl.BannerListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdError(code, message);
        }
    }
}
