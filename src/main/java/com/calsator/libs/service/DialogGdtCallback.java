package com.calsator.libs.service;

import com.calsator.libs.platform.GdtCallback;
import com.calsator.libs.platform.PlatformGDT;

/**
 * Applies GDT click info to the dialog service's current bean, then shows it.
 */
class DialogGdtCallback implements GdtCallback {

    final DialogService service;

    DialogGdtCallback(DialogService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String sequenceId, String placementId, String deepLink) {
        service.bean = PlatformGDT.applyClickInfo(service.bean, sequenceId, placementId, deepLink);
        service.showAdvert();
    }

    /**
     * Cancel neither shows the ad nor stops the service.
     */
    @Override
    public void onFailure() {

    }

}
