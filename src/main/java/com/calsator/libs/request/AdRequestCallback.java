package com.calsator.libs.request;

/**
 * 广告请求回调，在主线程调用。requestType 为广告位类型（1 开屏, 2 横幅, 3 插屏, 4 视频, 5 原生；其他请求为 0）。
 */
public interface AdRequestCallback {

    /**
     * body 为服务器返回的内容
     */
    void onSuccess(int requestType, String body);

    /**
     * errorCode 为服务器返回的 HTTP 状态码，网络异常时为 ErrorCode.NETWORK_ERROR 的码
     */
    void onFailure(int requestType, int errorCode, String msg);
}
