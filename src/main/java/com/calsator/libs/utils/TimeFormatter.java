/*
 * Formats a number of seconds as zero-padded minutes and seconds; from 100 minutes on, the minutes
 * simply print more digits.
 */
package com.calsator.libs.utils;

import java.util.Locale;

/**
 * 时长格式化
 */
public class TimeFormatter {

    /**
     * 秒数显示为 "mm:ss"，例如 75 为 "01:15"
     */
    public static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
