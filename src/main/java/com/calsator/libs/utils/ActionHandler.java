/*
 * Opens another installed app by package name, using the application context stored at
 * construction.
 */
package com.calsator.libs.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 打开已安装的应用
 */
public class ActionHandler {

    private final Context context;

    private ActionHandler(Context context) {
        this.context = context;
    }

    public static ActionHandler getInstance(Context context) {
        // Each call builds a new instance; storing the application context keeps the handler from
        // holding an Activity.
        return new ActionHandler(context.getApplicationContext());
    }

    /**
     * 启动应用的入口页面；没有入口时不做任何事
     */
    public void launchApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // The application context is not an Activity, so starting an activity from it needs a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
