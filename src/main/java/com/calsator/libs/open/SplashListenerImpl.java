package com.calsator.libs.open;

import com.calsator.libs.widget.SplashAdView;

/**
 * 开屏广告事件回调
 */
class SplashListenerImpl implements SplashAdView.SplashListener {

    //避免重复回调曝光
    private boolean shown;
    /**
     * Set by onFinish2 and read by onShow.
     */
    private boolean ready;
    final SplashAdLoader owner;

    SplashListenerImpl(SplashAdLoader owner) {
        this.owner = owner;
        shown = false;
    }

    /**
     * Reports onAdShown at most once per instance. While the listener is null nothing is reported
     * and the flag stays false.
     */
    private void notifyOnce() {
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
    public void onFinish2(boolean urlnull) {
        // The flag is kept for onShow, which reports only when it was true. When it is false the
        // report happens here instead.
        this.ready = urlnull;
        if (owner.listener != null) {
            owner.listener.onAdClicked();
            if (!urlnull) {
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
        if (this.ready) {
            notifyOnce();
        }
    }

    @Override
    public void onClick2() {
        // Clears the container and then adds the splash view, replacing any earlier children.
        owner.container.removeAllViews();
        owner.container.addView(owner.splashView);
        if (owner.listener != null) {
            owner.listener.onLoadSuccess();
        }
    }


}
