/*
 * Starts a splash ad as soon as it is constructed. The constructor builds a SplashAdView sized
 * from the container's layout params, checks the SDK, and asks the view to request the ad.
 * SplashListenerImpl relays the results.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.sdks.SdkChecker;
import com.calsator.libs.widget.SplashAdView;

/**
 * 开屏广告器
 */

public class SplashAdLoader {

    private Context context;
    private String slotId;
    private String adPosition;
    ViewGroup container;
    SplashAdListener2 listener;

    SplashAdView splashView;

    public SplashAdLoader(Context context, ViewGroup container, String slotId, String adPosition, SplashAdListener2 listener) {
        this.context = context;
        this.container = container;
        this.slotId = slotId;
        this.adPosition = adPosition;
        this.listener = listener;
        // Must run before loadAd, which calls requestAd on splashView; container needs non-null
        // layout params.
        createSplashView();
        loadAd();
    }

    private void createSplashView() {
        splashView = new SplashAdView(context, null);
        splashView.setLayoutParams(new ViewGroup.LayoutParams(container.getLayoutParams()));
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        ErrorCode errorCode = SdkChecker.check();
        if (errorCode != null) {
            if (listener != null) {
                listener.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
            }
            return;
        }
        // The view is not in the container yet; SplashListenerImpl.onAdLoaded adds it.
        splashView.requestAd(slotId, adPosition, new SplashListenerImpl(this));
    }


}
