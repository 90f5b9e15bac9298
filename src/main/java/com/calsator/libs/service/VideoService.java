/*
 * Same flow as the flash service, but for a VideoBean with a VideoReportEvent. launch builds the
 * start intent, onStartCommand reads the extras, and requestGdtAd shows the ad at once or, for GDT
 * ads, lets VideoGdtCallback apply click info and call showAdvert. The package-visible bean and
 * showAdvert exist for that callback.
 */
package com.calsator.libs.service;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.AppContextHolder;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.VideoReportEvent;

public class VideoService extends BaseAdService {

    VideoBean bean;
    private VideoReportEvent reportEvent;
    private AdvertModel advert;

    private void requestGdtAd() {
        if (bean == null) {
            stopSelf();
            return;
        }
        // GDT ads fetch their click info first; the callback then shows the ad
        if (PlatformGDT.isGdtAd(bean)) {
            PlatformGDT.requestClickInfo(bean, new VideoGdtCallback(this));
        } else {
            showAdvert();
        }
    }

    /**
     * The intent keys "bean" and "event" are the ones onStartCommand reads back.
     */
    public static void launch(VideoBean bean, VideoReportEvent event) {
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(context, VideoService.class);
        intent.putExtra("bean", bean);
        intent.putExtra("event", event);
        context.startService(intent);
    }

    final void showAdvert() {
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
        // The cast throws ClassCastException if the "bean" extra is not a VideoBean, so callers
        // should start this service through launch.
        bean = (VideoBean) intent.getSerializableExtra("bean");
        reportEvent = (VideoReportEvent) intent.getSerializableExtra("event");
        requestGdtAd();
        return super.onStartCommand(intent, flags, startId);
    }

}
