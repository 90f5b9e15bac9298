package com.calsator.libs.widget;

import com.calsator.libs.platform.GdtCallback;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.service.BannerService;
import com.calsator.libs.utils.AdLauncher;

/**
 * 描述：GDT监听
 */

class BannerPlatformListener implements GdtCallback {

    final BannerAdView adView;

    BannerPlatformListener(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String clickId, String downloadUrl, String clickUrl) {
        // The bean takes the returned click id, download URL and click URL, so the launch uses the
        // returned click info.
        adView.bean = PlatformGDT.applyClickInfo(adView.bean, clickId, downloadUrl, clickUrl);
        AdLauncher.launch(adView.context, adView.bean, adView.reportEvent, BannerService.class);
    }

}
