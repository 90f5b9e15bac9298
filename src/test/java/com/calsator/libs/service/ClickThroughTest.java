/*
 * Tests the click handling shared by the ad services, using `BannerService` and the banner-1 ad
 * from the rule. Without a Wi-Fi network set up, the service asks first through `DialogActivity`,
 * and confirming enqueues one `DownloadManager` request. On Wi-Fi it enqueues a download with no
 * question. Once the ad's package is installed with a launcher activity, it opens that activity
 * instead. The second test checks that each of six service types stops itself when restarted with
 * a null intent.
 */
package com.calsator.libs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.calsator.libs.ServerRule;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.ui.dialog.DialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClickThroughTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void asksOnMobileDataDownloadsOnWifiAndOpensAnInstalledApp() throws Exception {
        FlashBean ad = FlashBean.parseList(rule.ads("banner", "banner-1")).get(0);
        // The same intent, carrying the ad and a `FlashReportEvent`, is reused for all three
        // service starts, so only the device state changes between them.
        Intent intent = new Intent(app, BannerService.class).putExtra("bean", ad).putExtra("event", new FlashReportEvent(2));
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

        // No active network has been set yet, so the service must start `DialogActivity` carrying
        // the ad's download URL instead of downloading.
        Robolectric.buildService(BannerService.class, intent).create().startCommand(0, 1);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(ad.downloadUrl, ((AdvertModel) ask.getSerializableExtra("bean")).downloadUrl);
        Robolectric.buildActivity(DialogActivity.class, ask).setup();
        // Confirming the dialog and running the looper must enqueue exactly one download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(downloads).getRequestCount());

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a connected Wi-Fi network the service downloads at once, bringing the request count
        // to 2 without a dialog.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.buildService(BannerService.class, intent).create().startCommand(0, 1);
        assertEquals(2, shadowOf(downloads).getRequestCount());

        // Installing the ad's package with a MAIN/LAUNCHER activity makes the third start open
        // that activity; it must report "installedOpen".
        PackageInfo installed = new PackageInfo();
        installed.packageName = ad.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        ComponentName main = new ComponentName(ad.packageName, ad.packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        Robolectric.buildService(BannerService.class, intent).create().startCommand(0, 1);
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        rule.awaitReports("banner-1", "installedOpen");
    }

    @Test
    public void aStickyRestartWithoutAnIntentStopsTheService() {
        for (Class<? extends BaseAdService> type : Arrays.asList(ApplyService.class, BannerService.class,
                DialogService.class, FlashService.class, MediaService.class, VideoService.class)) {
            BaseAdService service = Robolectric.buildService(type).create().get();
            // A null intent with `START_FLAG_RETRY` has the form of a sticky restart; each service
            // must call `stopSelf` rather than act on missing extras.
            service.onStartCommand(null, Service.START_FLAG_RETRY, 1);
            assertTrue(type.getSimpleName(), shadowOf(service).isStoppedBySelf());
        }
    }
}
