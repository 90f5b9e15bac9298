package com.calsator.libs.open;

/**
 * 横幅广告回调
 */

public interface BannerAdListener {
    /**
     * 广告数据加载成功,即将展示
     */
    void onLoadSuccess();

    /**
     * 广告数据加载失败
     */
    void onLoadFailed(int code, String message);

    /**
     * 广告界面展示曝光完成
     */
    void onAdShown();

    /**
     * 广告被点击
     */
    void onAdClicked();

    /**
     * 广告界面被关闭
     */
    void onAdClosed();
}
