package com.calsator.libs.ui.activity;

import com.calsator.libs.utils.AdLauncher;
import com.calsator.libs.platform.GdtCallback;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.service.MediaService;

class AdMediaPlatformListener implements GdtCallback {

    final AdMediaVideoActivity activity;

    AdMediaPlatformListener(AdMediaVideoActivity adMediaVideoActivity) {
        activity = adMediaVideoActivity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String clickId, String clickUrl, String time) {
        activity.bean = PlatformGDT.applyClickInfo(activity.bean, clickId, clickUrl, time);
        AdLauncher.startService(activity.context, activity.bean, activity.reportEvent, MediaService.class);
    }
}
