package com.calsator.libs.service;

import android.content.Intent;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;

/**
 * Shows one dialog ad per start command. GDT ads wait for their click info before they are shown.
 */
public class DialogService extends BaseAdService {

    private AdvertModel advert;
    FlashBean bean;
    private FlashReportEvent reportEvent;

    /**
     * Package-private so DialogGdtCallback can call it once the click info has been applied to
     * bean.
     */
    final void showAdvert() {
        if (bean == null) {
            stopSelf();
            return;
        }
        advert = bean.toAdvertModel(reportEvent);
        showAd(advert);
    }

    private void requestGdtAd() {
        if (bean == null) {
            stopSelf();
            return;
        }
        // GDT ads fetch their click info first; the callback then shows the ad
        if (PlatformGDT.isGdtAd(bean)) {
            PlatformGDT.requestClickInfo(bean, new DialogGdtCallback(this));
        } else {
            showAdvert();
        }
    }

    /**
     * Each start overwrites bean and reportEvent, so a pending GDT callback works on whichever
     * bean is current when it fires.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed comes without an intent, so without an ad.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        bean = (FlashBean) intent.getSerializableExtra("bean");
        reportEvent = (FlashReportEvent) intent.getSerializableExtra("event");
        requestGdtAd();
        return super.onStartCommand(intent, flags, startId);
    }

}
