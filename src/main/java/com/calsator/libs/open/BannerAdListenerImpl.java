/*
 * Forwards banner view events to the owning BannerAdLoader's listener, and does nothing when that
 * listener is null. It also manages the loader's container: a shown event puts the banner into it,
 * and a closed event empties it.
 */
package com.calsator.libs.open;

/**
 * 横幅事件回调
 */
class BannerAdListenerImpl implements BannerAdListener {

    final BannerAdLoader owner;

    BannerAdListenerImpl(BannerAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadFailed(int code, String message) {
        if (owner.listener != null) {
            owner.listener.onLoadFailed(code, message);
        }
    }

    @Override
    public void onAdShown() {
        // Clearing first leaves the banner as the container's only child; container and bannerView
        // are set by loadInto before any event can arrive.
        owner.container.removeAllViews();
        owner.container.addView(owner.bannerView);
        if (owner.listener != null) {
            owner.listener.onAdShown();
        }
    }

    @Override
    public void onAdClicked() {
        if (owner.listener != null) {
            owner.listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        owner.container.removeAllViews();
        if (owner.listener != null) {
            owner.listener.onAdClosed();
        }
    }


}
