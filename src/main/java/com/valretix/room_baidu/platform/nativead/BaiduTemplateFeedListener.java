/*
 * Receives the Baidu feed SDK's load callbacks for a template ad and turns them into status codes
 * and events on the owning BaiduTemplate. On success it wraps each NativeResponse in a
 * BaiduTemplateData, stores the list on the template, reports event "04" and sends a success
 * event. Each failure path sets status 4 and sends an error event, but only if the template has an
 * event listener.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;

import java.util.ArrayList;
import java.util.List;

class BaiduTemplateFeedListener implements BaiduNativeManager.FeedAdListener {

    final BaiduTemplate template;
    final Activity activity;
    final AdSlot slot;

    BaiduTemplateFeedListener(BaiduTemplate template, Activity activity, AdSlot slot) {
        this.template = template;
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // Both the captured activity and the template's weak reference must be live, since each
        // BaiduTemplateData is built from template.mActivity.get(); if either is gone, the load
        // fails with code 6000.
        if (activity == null || template.mActivity.get() == null) {
            LogUtil.w("ValretixAds_BaiduTemplate", "Load ads failed, the activity is destroy");
            template.setStatusCode(4);
            if (template.getAdEventListener() != null) {
                AdError adError = new AdError(6000, "activity have been distroy");
                AdEvent adEvent = new AdEvent(2, adError);
                template.getAdEventListener().onEvent(adEvent);
            }
            return;
        }

        // A null or empty list counts as a failed load with code 1001, with the same status 4 as
        // the other failures.
        if (list == null || list.isEmpty()) {
            LogUtil.w("ValretixAds_BaiduTemplate", "Load ads failed, method '#onADLoaded' is invoked, but no data return.");
            template.setStatusCode(4);
            if (template.getAdEventListener() != null) {
                AdError adError = new AdError(1001, "No AD ready.");
                AdEvent adEvent = new AdEvent(2, adError);
                template.getAdEventListener().onEvent(adEvent);
            }
            return;
        }

        LogUtil.i("ValretixAds_BaiduTemplate", "Express native ads load success : " + list);
        List ads = new ArrayList<>();
        for (NativeResponse response : list) {
            // Each response is wrapped with the template's current activity and the slot's size,
            // and ads keeps the SDK's order.
            ads.add(new BaiduTemplateData(response, template, template.mActivity.get(), slot.getAdSize()));
        }
        template.setNativeADData(ads);
        // Status is 2 while the success event is delivered and becomes 3 only afterwards, so a
        // listener that reads the status inside onEvent sees 2.
        template.setStatusCode(2);
        template.reportEvent("04");
        if (template.getAdEventListener() != null) {
            AdEvent adEvent = new AdEvent(1, template);
            template.getAdEventListener().onEvent(adEvent);
        }
        template.setStatusCode(3);
    }

    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        // SDK failures map to code 100103, carrying the SDK's error text.
        LogUtil.w("ValretixAds_BaiduTemplate", "onNativeFail()： " + nativeErrorCode.toString());
        template.setStatusCode(4);
        if (template.getAdEventListener() != null) {
            AdError adError = new AdError(100103, nativeErrorCode.toString());
            AdEvent adEvent = new AdEvent(2, adError);
            template.getAdEventListener().onEvent(adEvent);
        }
    }

    /**
     * The landing-page and video-download callbacks are empty, so those SDK events change no
     * status and send no event.
     */
    @Override
    public void onLpClosed() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }
}
