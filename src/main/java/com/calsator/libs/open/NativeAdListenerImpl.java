/*
 * Relays native view events to the owning NativeAdLoader's listener and skips a null listener. A
 * shown event places the loader's native view in its container, and a close event empties the
 * container.
 */
package com.calsator.libs.open;

/**
 * 原生事件回调
 */
class NativeAdListenerImpl implements NativeAdListener {

    final NativeAdLoader owner;

    NativeAdListenerImpl(NativeAdLoader owner) {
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
        // Clearing first leaves the native view as the only child; container and nativeView are
        // set by loadInto.
        owner.container.removeAllViews();
        owner.container.addView(owner.nativeView);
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
