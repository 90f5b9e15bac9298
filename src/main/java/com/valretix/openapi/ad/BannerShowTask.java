/*
 * Runnable that reports a banner display via onAdDisplay on the owning ad's callback, and does
 * nothing when no callback is set.
 */
package com.valretix.openapi.ad;

class BannerShowTask implements Runnable {
    final MGBannerAdImpl.BannerListener outer;

    BannerShowTask(MGBannerAdImpl.BannerListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdDisplay();
        }
    }
}
