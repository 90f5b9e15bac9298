/*
 * Handles the GdtCallback result for an AdMediaVideoActivity. On success, the click details are
 * merged into the activity's bean and MediaService is started with that bean and the activity's
 * report event. On failure, nothing happens.
 */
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
    public void onSuccess(String clickId, String downloadUrl, String clickUrl) {
        // The bean is replaced with whatever applyClickInfo returns, so the service start below
        // receives the bean that carries the click details.
        activity.bean = PlatformGDT.applyClickInfo(activity.bean, clickId, downloadUrl, clickUrl);
        AdLauncher.startService(activity.context, activity.bean, activity.reportEvent, MediaService.class);
    }
}
