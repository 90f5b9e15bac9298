/*
 * Runnable that reports a banner click to the owning ad's callback via onAdClicked, and does
 * nothing when that callback is null.
 */
package com.valretix.openapi.ad;

class BannerClickTask implements Runnable {
    final MGBannerAdImpl.BannerListener outer;

    BannerClickTask(MGBannerAdImpl.BannerListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdClicked();
        }
    }
}
