/*
 * Own-ad data for the splash, banner, interstitial and native slots. parseList reads it with the
 * shared reflective reader, which fills private fields such as imageUrl and actionType the same
 * way as public ones.
 */
package com.calsator.libs.bean;

import com.calsator.libs.report.FlashReportEvent;

import java.util.List;

/**
 * 自有广告数据（开屏、横幅、插屏、原生）
 */
public class FlashBean extends BaseAdBean {

    private static final long serialVersionUID = 1L;

    /**
     * 广告位类型：1 开屏, 2 横幅, 3 插屏, 5 原生
     */
    public int adType;
    /**
     * 素材类型：5 三图, 7 小图, 8 视频, 其他 大图
     */
    public int creativeType;
    private String imageUrl;
    /**
     * 视频素材（类型 8）的内容
     */
    public String extraContent;
    /**
     * 点击行为，2 和 3 为第三方广告
     */
    private int actionType;
    public String logoUrl;
    public String label;
    public List<String> imageUrls;
    public String deepLink;
    public String landingUrl;
    public boolean useLandingUrl;
    public String webUrl;
    /**
     * 点击后打开的目标地址
     */
    public String actionUrl;
    // 点击上报地址
    public List<String> clickUrls;
    public List<String> reportUrls;
    /**
     * 视频总时长（秒）的文字
     */
    public String durationText;
    // 广告视图测得的尺寸
    public int viewWidth;
    public int viewHeight;
    public int screenWidth;
    public int screenHeight;
    /**
     * 开屏倒计时秒数
     */
    public int skipTime;
    /**
     * 视频时长（秒）
     */
    public int videoDuration;

    public static List<FlashBean> parseList(String body) {
        return readList(body, FlashBean.class);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 图片素材的内容，即图片地址
     */
    public String getContent() {
        // Returns the same imageUrl as getImageUrl; the image address is the creative's content.
        return imageUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public AdvertModel toAdvertModel(FlashReportEvent reportEvent) {
        // The click target is actionUrl. packageName and downloadUrl come from the shared fields,
        // so an address written by PlatformGDT.applyClickInfo is the one AdvertModel carries.
        return new AdvertModel(this, reportEvent, actionUrl);
    }
}
