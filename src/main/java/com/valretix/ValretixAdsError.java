package com.valretix;

import com.valretix.openapi.ad.AdConstants;

/**
 * Errors handed to the app and between strategies and adapters; getCode() is the number the
 * int-based callbacks receive.
 */
public enum ValretixAdsError {
    ERROR_SDK_INTERNAL(AdConstants.ERROR_SDK_INTERNAL),
    ERROR_CUSTOM(AdConstants.ERROR_CUSTOM),
    INTERNAL_ERROR(2003),
    CONFIG_ERROR(2004),
    INVALID_ARGUMENT(2005),
    THIRD_PARTY_ERROR(2006);

    private final int mCode;

    ValretixAdsError(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
