package com.calsator.libs.open;

/**
 * 弹窗广告回调
 */

public interface FlashAdListener {
    /**
     * 广告数据加载成功
     */
    void onLoadSuccess();

    /**
     * 广告数据加载失败
     */
    void onLoadFailed(int code, String msg);
}
