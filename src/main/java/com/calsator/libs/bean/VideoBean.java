/*
 * Rewarded-video data, parsed by parseList with the shared reflective reader. For video ads, width
 * and height are what ReportHelper2 puts into __WIDTH__ and __HEIGHT__.
 */
package com.calsator.libs.bean;

import com.calsator.libs.report.VideoReportEvent;

import java.util.List;

/**
 * 激励视频广告数据
 */
public class VideoBean extends BaseAdBean {

    private static final long serialVersionUID = 1L;

    public String desc;
    public String buttonText;
    /**
     * true 直接下载 downloadUrl，false 打开 targetUrl
     */
    public boolean directDownload;
    /**
     * 未播放完也可点击
     */
    public boolean allowSkip;
    public String targetUrl;
    /**
     * 结束页类型 1:静态图片 2:Html 3:网页
     */
    public int endType;
    public String endUrl;
    // 屏幕尺寸
    public int width;
    public int height;
    /**
     * 视频总时长（秒）的文字
     */
    public String totalDuration;

    public static List<VideoBean> parseList(String body) {
        return readList(body, VideoBean.class);
    }

    public AdvertModel toAdvertModel(VideoReportEvent reportEvent) {
        // Clicks go to targetUrl. AdDisplayManager still prefers downloadUrl whenever it is
        // non-empty, whatever directDownload holds.
        return new AdvertModel(this, reportEvent, targetUrl);
    }
}
