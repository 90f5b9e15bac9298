/*
 * Forwards SplashAdView events to SplashAdLoader's listener and puts the splash view into the
 * container on load. onAdShown is reported at most once, through notifyOnce. When that happens
 * depends on the last click: a non-third-party click reports it at once, while after a third-party
 * click it waits for onShow.
 */
package com.calsator.libs.open;

import com.calsator.libs.widget.SplashAdView;

/**
 * 开屏广告事件回调
 */
class SplashListenerImpl implements SplashAdView.SplashListener {

    //避免重复回调曝光
    private boolean shown;
    /**
     * Set by onAdClicked and read by onShow.
     */
    private boolean thirdPartyAd;
    final SplashAdLoader owner;

    SplashListenerImpl(SplashAdLoader owner) {
        this.owner = owner;
        shown = false;
    }

    private void notifyOnce() {
        // With a null listener, shown stays false, so a later call can still report.
        if (owner.listener != null && !this.shown) {
            owner.listener.onAdShown();
            this.shown = true;
        }
    }

    @Override
    public void onClose() {
        if (owner.listener != null) {
            owner.listener.onAdShown();
        }
    }

    @Override
    public void onAdClicked(boolean isThirdPartyAd) {
        this.thirdPartyAd = isThirdPartyAd;
        if (owner.listener != null) {
            owner.listener.onAdClicked();
            if (!isThirdPartyAd) {
                notifyOnce();
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        if (owner.listener != null) {
            owner.listener.onLoadFailed(code, message);
        }
    }

    @Override
    public void onShow() {
        // This stays false until a click arrives, so an onShow before any click reports nothing.
        if (this.thirdPartyAd) {
            notifyOnce();
        }
    }

    @Override
    public void onAdLoaded() {
        owner.container.removeAllViews();
        owner.container.addView(owner.splashView);
        if (owner.listener != null) {
            owner.listener.onLoadSuccess();
        }
    }


}
