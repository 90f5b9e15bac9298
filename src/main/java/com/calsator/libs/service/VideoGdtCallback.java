/*
 * Completes VideoService's GDT path. On success the click info is applied to the service's
 * VideoBean and showAdvert is called; onFailure does nothing.
 */
package com.calsator.libs.service;

import com.calsator.libs.platform.GdtCallback;
import com.calsator.libs.platform.PlatformGDT;

class VideoGdtCallback implements GdtCallback {

    final VideoService service;

    VideoGdtCallback(VideoService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String clickId, String downloadUrl, String clickUrl) {
        service.bean = PlatformGDT.applyClickInfo(service.bean, clickId, downloadUrl, clickUrl);
        service.showAdvert();
    }

    @Override
    public void onFailure() {

    }

}
