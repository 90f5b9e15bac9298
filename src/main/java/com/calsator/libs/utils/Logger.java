/*
 * Thin wrappers that pass tag and message straight to android.util.Log at debug and info level.
 */
package com.calsator.libs.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
