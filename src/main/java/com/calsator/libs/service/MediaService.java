package com.calsator.libs.service;

import android.content.Intent;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.FlashReportEvent;

/**
 * Shows the ad from the start intent directly, with no GDT step. It stops itself when the "bean"
 * extra is missing.
 */
public class MediaService extends BaseAdService {

    private AdvertModel advert;
    private FlashBean bean;
    private FlashReportEvent reportEvent;

    private void showAdvert() {
        if (bean == null) {
            stopSelf();
            return;
        }
        advert = bean.toAdvertModel(reportEvent);
        showAd(advert);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed comes without an intent, so without an ad.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        bean = (FlashBean) intent.getSerializableExtra("bean");
        reportEvent = (FlashReportEvent) intent.getSerializableExtra("event");
        showAdvert();
        return super.onStartCommand(intent, flags, startId);
    }

}
