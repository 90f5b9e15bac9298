/*
 * Tells whether a package is installed by asking PackageManager for its info.
 */
package com.calsator.libs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装状态
 */
public class PackageUtil {

    /**
     * false for an empty package name
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (StringUtil.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks only for basic info; a missing package throws NameNotFoundException,
            // which maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
