/*
 * A thin pass-through to android.util.Log: each method forwards its tag and message unchanged,
 * except the one-argument w, which supplies the shared tag.
 */
package com.valretix.common.utils;

import android.util.Log;

/**
 * Logging of the aggregator; the one-argument forms use the tag "ValretixAds".
 */
public final class LogUtil {

    private static final String TAG = "ValretixAds";

    private LogUtil() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
