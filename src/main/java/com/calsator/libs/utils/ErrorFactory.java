/*
 * Builds a new ErrorCode from the code and message exactly as given.
 */
package com.calsator.libs.utils;

import com.calsator.libs.config.ErrorCode;

/**
 * 由请求失败的错误码和信息生成 ErrorCode
 */
public class ErrorFactory {

    public static ErrorCode create(int code, String msg) {
        return new ErrorCode(code, msg);
    }
}
