/*
 * Base of the per-format report events. It is Serializable so it can sit inside an AdvertModel.
 * Each reportXxx names an event, and report logs it with the scene before ReportHelper2.track
 * sends that event's addresses. A bean with no addresses for the event sends nothing.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.BaseAdBean;
import com.calsator.libs.utils.Logger;

import java.io.Serializable;

/**
 * 上报事件的公共部分：每个 reportXxx 发送广告 trackUrls 中 "xxx" 的地址（宏替换后，后台线程）。
 */
abstract class ReportEvent<T extends BaseAdBean> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 广告位类型，见 AdRequestCallback
     */
    private final int scene;

    ReportEvent(int scene) {
        this.scene = scene;
    }

    /**
     * Final so every event goes through the log; a null bean is still logged but sends nothing.
     */
    final void report(T bean, String event) {
        Logger.debug("AdReport", "scene " + scene + ": " + event);
        ReportHelper2.track(bean, event);
    }

    public void reportShow(T bean) {
        report(bean, "show");
    }

    public void reportClose(T bean) {
        report(bean, "close");
    }

    public void reportStart(T bean) {
        report(bean, "start");
    }

    public void reportComplete(T bean) {
        report(bean, "complete");
    }

    public void reportPause(T bean) {
        report(bean, "pause");
    }

    public void reportResume(T bean) {
        report(bean, "resume");
    }

    public void reportReplay(T bean) {
        report(bean, "replay");
    }

    public void reportError(T bean) {
        report(bean, "error");
    }

    /**
     * percent 作为 __PERCENT__ 的值
     */
    public void reportProgress(T bean, int percent) {
        if (bean != null) {
            // Stored on the bean because the macro reads bean.progress; for example, 50 makes
            // __PERCENT__ expand to 50. The value stays on the bean for later reports too.
            bean.progress = percent;
        }
        report(bean, "progress");
    }

    public void reportSoundOn(T bean) {
        report(bean, "soundOn");
    }

    public void reportSoundOff(T bean) {
        report(bean, "soundOff");
    }
}
