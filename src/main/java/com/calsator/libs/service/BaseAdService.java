/*
 * Base class for the ad services. onCreate stores the service as its context and gets an
 * ActionHandler from the application context. showAd then picks one of three outcomes for an
 * AdvertModel: open the app if it is already installed, start DialogActivity when not on Wi-Fi, or
 * show the ad through AdDisplayManager on Wi-Fi.
 */
package com.calsator.libs.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.calsator.libs.AppContextHolder;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.core.display.AdDisplayManager;
import com.calsator.libs.report.AdReporter;
import com.calsator.libs.ui.dialog.DialogActivity;
import com.calsator.libs.utils.ActionHandler;
import com.calsator.libs.utils.NetworkUtil;
import com.calsator.libs.utils.PackageUtil;

public class BaseAdService extends Service {

    public ActionHandler adHelper;
    public Context context;

    /**
     * Relies on onCreate having set context and adHelper, which the Service lifecycle does before
     * onStartCommand. A null ad is ignored without stopping the service.
     */
    protected void showAd(AdvertModel ad) {
        if (ad == null) {
            return;
        }
        // App is already installed: open it instead of showing the ad
        if (PackageUtil.isInstalled(context, ad.packageName)) {
            AdReporter.reportInstalledOpen(ad);
            adHelper.launchApp(ad.packageName);
            return;
        }
        if (!NetworkUtil.isWifi(context)) {
            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("bean", ad);
            // Needed because this starts an activity from a Service context, which has no task of
            // its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            AdDisplayManager.getInstance().show(ad);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so subclasses can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        adHelper = ActionHandler.getInstance(AppContextHolder.getContext());
    }

}
