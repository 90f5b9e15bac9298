/*
 * Runnable that reports a banner close through onAdClose on the owning ad's callback, and does
 * nothing when no callback is set.
 */
package com.valretix.openapi.ad;

class BannerCloseTask implements Runnable {
    final MGBannerAdImpl.BannerListener outer;

    BannerCloseTask(MGBannerAdImpl.BannerListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdClose();
        }
    }
}
