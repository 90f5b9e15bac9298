package com.calsator.libs.open;

/**
 * 开屏广告回调
 */

public interface SplashAdListener2 {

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

}
