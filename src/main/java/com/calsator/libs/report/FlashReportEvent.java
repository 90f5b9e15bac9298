/*
 * Report event for own ads. Each method passes an event name to the shared report, except
 * reportClick, which sends the bean's clickUrls and reportUrls directly without the debug log.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.FlashBean;

/**
 * 自有广告（开屏、横幅、插屏、原生）的上报
 */
public class FlashReportEvent extends ReportEvent<FlashBean> {

    private static final long serialVersionUID = 1L;

    /**
     * adType 为广告位类型：1 开屏, 2 横幅, 3 插屏, 5 原生
     */
    public FlashReportEvent(int adType) {
        // adType only appears in the debug log line; it never goes into a request.
        super(adType);
    }

    /**
     * 发送点击上报地址 clickUrls 和 reportUrls
     */
    public void reportClick(FlashBean bean) {
        // send skips a null list, so an ad with only one of the two lists still reports that one.
        if (bean != null) {
            ReportHelper2.send(bean, bean.clickUrls);
            ReportHelper2.send(bean, bean.reportUrls);
        }
    }

    public void reportDialogClose(FlashBean bean) {
        report(bean, "dialogClose");
    }

    public void reportPageClose(FlashBean bean) {
        report(bean, "pageClose");
    }

    public void reportDeepLinkSuccess(FlashBean bean) {
        report(bean, "deepLinkSuccess");
    }

    public void reportDeepLinkFail(FlashBean bean) {
        report(bean, "deepLinkFail");
    }

    public void reportOpenLanding(FlashBean bean) {
        report(bean, "openLanding");
    }

    public void reportVideoPlay(FlashBean bean) {
        report(bean, "videoPlay");
    }
}
