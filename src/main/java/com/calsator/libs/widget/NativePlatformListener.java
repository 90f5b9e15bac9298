/*
 * When the platform returns click info, replaces the native view's bean with the result of
 * applying the click id, download URL and click URL to it. It then launches the ad through
 * MediaService, using the view's context and event reporter. A failure callback is ignored.
 */
package com.calsator.libs.widget;

import com.calsator.libs.platform.GdtCallback;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.service.MediaService;
import com.calsator.libs.utils.AdLauncher;

/**
 * 描述：GDT监听
 */

class NativePlatformListener implements GdtCallback {

    final NativeAdView nativeAdView;

    NativePlatformListener(NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String clickId, String downloadUrl, String clickUrl) {
        nativeAdView.bean = PlatformGDT.applyClickInfo(nativeAdView.bean, clickId, downloadUrl, clickUrl);
        AdLauncher.launch(nativeAdView.context, nativeAdView.bean, nativeAdView.reportEvent, MediaService.class);
    }
}
