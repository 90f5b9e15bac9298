package com.calsator.libs.config;

/**
 * 错误码。A request that the server answers with another HTTP status than 200 is reported with
 * that status as its code.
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
