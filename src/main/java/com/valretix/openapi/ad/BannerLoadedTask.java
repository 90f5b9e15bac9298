/*
 * Runnable that reports a successful banner load via onAdLoaded on the owning ad's callback, and
 * is skipped when that callback is null.
 */
package com.valretix.openapi.ad;

class BannerLoadedTask implements Runnable {
    final MGBannerAdImpl.BannerListener outer;

    BannerLoadedTask(MGBannerAdImpl.BannerListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdLoaded();
        }
    }
}
