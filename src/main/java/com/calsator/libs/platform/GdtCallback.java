package com.calsator.libs.platform;

/**
 * 广点通点击信息的回调，在主线程调用
 */
public interface GdtCallback {

    /**
     * clickId 和 downloadUrl 来自平台的回答，clickUrl 为请求的点击地址（已替换宏）
     */
    void onSuccess(String clickId, String downloadUrl, String clickUrl);

    void onFailure();
}
