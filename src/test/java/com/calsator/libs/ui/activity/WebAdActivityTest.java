/*
 * Tests the landing page. With a URL extra the page loads that URL into its `WebView`. The back
 * button navigates the `WebView` when it can go back, and the close button finishes the page and
 * reports "close". With type 1 the extra is shown as HTML data instead of being loaded as a URL.
 * An APK offered to the download listener is enqueued with `DownloadManager` and ends the page.
 */
package com.calsator.libs.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.calsator.libs.R;
import com.calsator.libs.ServerRule;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.report.VideoReportEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebAdActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pageLoadsGoesBackClosesAndHandsAnApkToTheDownload() throws Exception {
        VideoBean ad = VideoBean.parseList(rule.ads("video", "video-1")).get(0);
        String url = rule.server.address() + "/landing?ad=video-1";
        // "is_finish" is true and the bean is the video ad converted with a `VideoReportEvent`;
        // the APK check later reuses this same intent.
        Intent intent = new Intent(app, WebAdActivity.class).putExtra("webUrl", url).putExtra("is_finish", true)
                .putExtra("bean", ad.toAdvertModel(new VideoReportEvent()));
        WebAdActivity page = Robolectric.buildActivity(WebAdActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Telling the shadow `WebView` it can go back makes the back button navigate it once
        // instead of finishing the page.
        shadowOf(web).setCanGoBack(true);
        page.findViewById(R.id.back_tv).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.close_btn).performClick();
        assertTrue(page.isFinishing());
        rule.awaitReports("video-1", "close");

        // Type 1 treats "webUrl" as markup: no URL may be loaded, and the text must go through
        // `loadDataWithBaseURL` unchanged.
        Intent html = new Intent(app, WebAdActivity.class).putExtra("webUrl", "<p>广告</p>").putExtra("type", 1);
        WebView htmlView = Robolectric.buildActivity(WebAdActivity.class, html).setup().get().findViewById(R.id.web_view);
        assertNull(shadowOf(htmlView).getLastLoadedUrl());
        assertEquals("<p>广告</p>", shadowOf(htmlView).getLastLoadDataWithBaseURL().data);

        WebAdActivity apkPage = Robolectric.buildActivity(WebAdActivity.class, intent).setup().get();
        WebView apkView = apkPage.findViewById(R.id.web_view);
        // Calls the page's own download listener directly with an APK MIME type, as a `WebView`
        // download would.
        shadowOf(apkView).getDownloadListener().onDownloadStart(rule.server.address() + "/media/app.apk", "", "",
                "application/vnd.android.package-archive", 0);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(apkPage.isFinishing());
    }
}
