/*
 * Expands the macros in report addresses from the ad's own fields and fires each address as a GET
 * with no callback. track looks up an event's addresses in trackUrls, and send expands and sends a
 * list. Both return quietly on a null bean or list.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.BaseAdBean;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报地址的宏替换和发送。Macros:
 * __DOWN_X__ __DOWN_Y__ __UP_X__ __UP_Y__ touch points (-999 unknown);
 * __WIDTH__ __HEIGHT__ the measured ad view (FlashBean; the screen the splash writes where none was
 * measured) or the screen (VideoBean);
 * __TS__ time in ms; __CLICK_ID__ the platform's click id;
 * __PLAY_TIME__ __BEGIN_TIME__ __COMPLETED__ __EVENT_TYPE__ __PLAY_FLAG__ __PERCENT__ the video state.
 */
public class ReportHelper2 {

    public static String replaceMacros(String url, BaseAdBean bean) {
        if (url == null) {
            return null;
        }
        boolean flash = bean instanceof FlashBean;
        FlashBean flashBean = flash ? (FlashBean) bean : null;
        // A positive viewWidth counts as measured, and then width and height both come from the
        // view. Otherwise both come from the screen fields; for example, viewWidth 0 with
        // screenWidth 1080 gives __WIDTH__ 1080.
        boolean measured = flash && flashBean.viewWidth > 0;
        // Expects a FlashBean or a VideoBean. Any other bean fails the cast, and a null bean
        // throws here.
        int width = flash ? (measured ? flashBean.viewWidth : flashBean.screenWidth) : ((VideoBean) bean).width;
        int height = flash ? (measured ? flashBean.viewHeight : flashBean.screenHeight) : ((VideoBean) bean).height;
        // replace works on plain text, so a macro that appears twice is replaced both times, and
        // one that is absent changes nothing.
        return url.replace("__DOWN_X__", String.valueOf(bean.downX))
                .replace("__DOWN_Y__", String.valueOf(bean.downY))
                .replace("__UP_X__", String.valueOf(bean.upX))
                .replace("__UP_Y__", String.valueOf(bean.upY))
                .replace("__WIDTH__", String.valueOf(width))
                .replace("__HEIGHT__", String.valueOf(height))
                .replace("__TS__", String.valueOf(System.currentTimeMillis()))
                .replace("__CLICK_ID__", StringUtil.encode(bean.clickId))
                .replace("__PLAY_TIME__", StringUtil.encode(bean.playedTime))
                .replace("__BEGIN_TIME__", String.valueOf(bean.playedSeconds))
                .replace("__COMPLETED__", String.valueOf(bean.completed))
                .replace("__EVENT_TYPE__", String.valueOf(bean.eventType))
                .replace("__PLAY_FLAG__", String.valueOf(bean.playFlag))
                .replace("__PERCENT__", String.valueOf(bean.progress));
    }

    public static List<String> replaceMacros(List<String> urls, BaseAdBean bean) {
        if (urls == null) {
            return null;
        }
        // Keeps the order and size of the input, and a null element stays null.
        List<String> replaced = new ArrayList<>();
        for (String url : urls) {
            replaced.add(replaceMacros(url, bean));
        }
        return replaced;
    }

    /**
     * 发送广告该事件的上报地址
     */
    static void track(BaseAdBean bean, String event) {
        if (bean != null) {
            // A missing event key gives null, which send skips.
            send(bean, bean.trackUrls.get(event));
        }
    }

    /**
     * 替换宏后在后台线程发送
     */
    static void send(BaseAdBean bean, List<String> urls) {
        if (bean == null || urls == null) {
            return;
        }
        for (String url : replaceMacros(urls, bean)) {
            // No callback, so answers and failures of reports are ignored.
            AdRequester.getInstance().get(url, null);
        }
    }
}
