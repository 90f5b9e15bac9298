/*
 * Starts a flash ad from a FlashBean. launch packs the bean and report event into an intent for
 * this service, and onStartCommand reads them back. requestGdtAd then either shows the ad at once
 * or, for GDT ads, waits for FlashGdtCallback to fill in click info and call showAdvert. bean and
 * showAdvert are package-visible so that callback can reach them.
 */
package com.calsator.libs.service;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.AppContextHolder;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;

public class FlashService extends BaseAdService {

    private AdvertModel advert;
    FlashBean bean;
    private FlashReportEvent reportEvent;

    final void showAdvert() {
        if (bean == null) {
            stopSelf();
            return;
        }
        advert = bean.toAdvertModel(reportEvent);
        showAd(advert);
    }

    /**
     * Uses the application context from AppContextHolder, so it can be called without an Activity.
     * The extra keys must match those read in onStartCommand.
     */
    public static void launch(FlashBean bean, FlashReportEvent event) {
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(context, FlashService.class);
        intent.putExtra("bean", bean);
        intent.putExtra("event", event);
        context.startService(intent);
    }

    private void requestGdtAd() {
        if (bean == null) {
            stopSelf();
            return;
        }
        // GDT ads fetch their click info first; the callback then shows the ad
        if (PlatformGDT.isGdtAd(bean)) {
            // Returns before anything is shown; the ad appears only if the callback's onSuccess
            // runs.
            PlatformGDT.requestClickInfo(bean, new FlashGdtCallback(this));
        } else {
            showAdvert();
        }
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
        requestGdtAd();
        return super.onStartCommand(intent, flags, startId);
    }

}
