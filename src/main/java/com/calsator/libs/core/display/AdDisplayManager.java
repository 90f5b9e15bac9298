/*
 * A singleton that acts on a clicked ad through the application context kept by AppContextHolder.
 * A non-empty download address wins and is queued with DownloadManager as an APK. Otherwise a
 * non-empty target address is opened with ACTION_VIEW, and with neither nothing happens.
 */
package com.calsator.libs.core.display;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calsator.libs.AppContextHolder;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.utils.StringUtil;

/**
 * 执行广告的行为：有下载地址时用 DownloadManager 下载应用（通知栏显示进度），否则打开目标地址
 */
public class AdDisplayManager {

    private static final AdDisplayManager INSTANCE = new AdDisplayManager();

    public static AdDisplayManager getInstance() {
        return INSTANCE;
    }

    public void show(AdvertModel ad) {
        if (ad == null) {
            return;
        }
        // AppContextHolder.init must have run first, or context is null and the calls below throw.
        Context context = AppContextHolder.getContext();
        if (!StringUtil.isEmpty(ad.downloadUrl)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ad.downloadUrl));
            request.setMimeType("application/vnd.android.package-archive");
            request.setTitle(StringUtil.isEmpty(ad.packageName) ? Uri.parse(ad.downloadUrl).getLastPathSegment() : ad.packageName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } else if (!StringUtil.isEmpty(ad.targetUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.targetUrl));
            // Needed because an application context is not an Activity and has no task to start
            // into.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
