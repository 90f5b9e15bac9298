/*
 * Sends a clicked ad onward, either to a service or to the video activity, with the FlashBean
 * under "bean" and the FlashReportEvent under "event", or directly to a deep link. canLaunch and
 * checkDeepLink are checks a caller runs before choosing a path. An activity started from a
 * non-Activity context gets a new task.
 */
package com.calsator.libs.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.ui.activity.AdMediaVideoActivity;

/**
 * 广告点击后的跳转
 */
public class AdLauncher {

    /**
     * 点击后交给 service 处理（打开应用、下载或打开目标）
     */
    public static void launch(Context context, FlashBean bean, FlashReportEvent event, Class<? extends Service> service) {
        // Adds nothing to startService; both send the same Intent.
        startService(context, bean, event, service);
    }

    /**
     * 启动 service，带上 "bean" 和 "event"
     */
    public static void startService(Context context, FlashBean bean, FlashReportEvent event, Class<? extends Service> service) {
        context.startService(withAd(new Intent(context, service), bean, event));
    }

    /**
     * 打开视频广告页
     */
    public static void launchVideo(Context context, FlashBean bean, FlashReportEvent event) {
        Intent intent = new Intent(context, AdMediaVideoActivity.class);
        startActivity(context, withAd(intent, bean, event));
    }

    /**
     * false when the app is installed but has no page to open
     */
    public static boolean canLaunch(Context context, String packageName) {
        // Example: a package that is not installed gives true, and so does an installed app with a
        // launch entry; only an installed app without one gives false. An empty package name
        // counts as not installed.
        return !PackageUtil.isInstalled(context, packageName)
                || context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * 尝试打开 deep link。返回 false 表示已打开；true 表示没有或打不开，调用方继续后面的流程。
     */
    public static boolean checkDeepLink(Context context, String deepLink) {
        // A null or empty link means there is nothing to try.
        if (StringUtil.isEmpty(deepLink)) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        // No activity can handle the URI, so starting it would throw; returning true lets the
        // caller fall back instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return true;
        }
        startActivity(context, intent);
        return false;
    }

    /**
     * Returns the same intent, so the calls above can nest it.
     */
    private static Intent withAd(Intent intent, FlashBean bean, FlashReportEvent event) {
        intent.putExtra("bean", bean);
        intent.putExtra("event", event);
        return intent;
    }

    private static void startActivity(Context context, Intent intent) {
        // Only an Activity can start an activity in its own task; any other context needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
