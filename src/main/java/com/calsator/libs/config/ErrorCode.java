/*
 * Immutable pairs of code and message. There are four shared SDK errors numbered 1001 to 1004, and
 * the public constructor makes codes such as an HTTP status. Compare codes with getCode, because
 * separately built instances are different objects.
 */
package com.calsator.libs.config;

/**
 * 错误码。服务器以 200 以外的 HTTP 状态应答的请求，以该状态作为错误码。
 */
public class ErrorCode {

    public static final ErrorCode SDK_NOT_INIT = new ErrorCode(1001, "SDK未初始化");
    public static final ErrorCode NO_DATA = new ErrorCode(1002, "无数据");
    public static final ErrorCode IMAGE_ERROR = new ErrorCode(1003, "图片加载失败");
    public static final ErrorCode NETWORK_ERROR = new ErrorCode(1004, "网络错误");

    private final int code;
    private final String message;

    public ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
