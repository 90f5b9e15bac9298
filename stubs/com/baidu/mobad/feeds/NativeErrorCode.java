package com.baidu.mobad.feeds;

/**
 * Stand-in for the Baidu ad SDK's native load errors.
 */
public enum NativeErrorCode {
    /** The placement is unknown to the server. */
    CONFIG_ERROR,
    /** The server could not be asked, or the SDK is not started. */
    INTERNAL_ERROR,
    /** The placement has no ad. */
    LOAD_AD_FAILED
}
