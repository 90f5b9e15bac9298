package com.calsator.libs.open;

/**
 * 视频广告回调
 */

public interface VideoAdListener {

    /**
     * 视频数据获取成功
     */
    void onLoadSuccess();

    /**
     * 视频数据获取失败
     */
    void onLoadFailed(int code, String message);
}
