package com.calsator.libs.sdks;

import com.calsator.libs.AppContextHolder;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.StringUtil;

/**
 * SDK 状态检查
 */
public class SdkChecker {

    /**
     * Returns null once the SDK holds a context and a server address, else the error to report.
     */
    public static ErrorCode check() {
        if (AppContextHolder.getContext() == null || StringUtil.isEmpty(AppContextHolder.getServerAddress())) {
            return ErrorCode.SDK_NOT_INIT;
        }
        return null;
    }
}
