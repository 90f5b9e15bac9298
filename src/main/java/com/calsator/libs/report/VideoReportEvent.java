/*
 * Reports rewarded-video events for a VideoBean. Each method hands the bean and one fixed event
 * name, such as "click", "exit" or "downloadStart", to the inherited report(), and the constructor
 * passes 4 to the parent.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.VideoBean;

/**
 * 激励视频的上报
 */
public class VideoReportEvent extends ReportEvent<VideoBean> {

    private static final long serialVersionUID = 1L;

    public VideoReportEvent() {
        super(4);
    }

    public void reportClick(VideoBean bean) {
        report(bean, "click");
    }

    public void reportDestroy(VideoBean bean) {
        report(bean, "destroy");
    }

    public void reportExit(VideoBean bean) {
        report(bean, "exit");
    }

    public void reportWebOpen(VideoBean bean) {
        report(bean, "webOpen");
    }

    public void reportLaunchFailed(VideoBean bean) {
        report(bean, "launchFailed");
    }

    public void reportDownloadStart(VideoBean bean) {
        report(bean, "downloadStart");
    }
}
