/*
 * Tests the full-screen video page for native video ads. `AdLauncher.launchVideo` starts
 * `AdMediaVideoActivity`, and the test builds the page from the recorded intent and plays the
 * video. After `VIDEO_MS` of clock the page must finish, request sensor landscape orientation, and
 * open `WebAdActivity` with the ad's web URL. The page reports its lifecycle and close in order. A
 * page started with no extras must finish at once.
 */
package com.calsator.libs.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.calsator.libs.R;
import com.calsator.libs.ServerRule;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.utils.AdLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdMediaVideoActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wideVideoPlaysInLandscapeThenOpensTheLandingPage() throws Exception {
        FlashBean ad = FlashBean.parseList(rule.ads("native", "native-video")).get(0);
        // `launchVideo` only records a start intent, which the next line turns into a running
        // page.
        AdLauncher.launchVideo(Robolectric.buildActivity(Activity.class).setup().get(), ad, new FlashReportEvent(5));
        ActivityController<AdMediaVideoActivity> page =
                Robolectric.buildActivity(AdMediaVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ServerRule.play(page.get().findViewById(R.id.view_video));
        // Advancing by `VIDEO_MS` lets playback complete, which leads to the landing page and to
        // the page finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ServerRule.VIDEO_MS));
        ServerRule.await(() -> page.get().isFinishing());
        // The native-video creative must leave the page in sensor landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.get().getRequestedOrientation());
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(WebAdActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(ad.webUrl, landing.getStringExtra("webUrl"));
        // Destroying the page produces the "pageClose" report.
        page.destroy();
        rule.awaitReports("native-video", "videoPlay", "start", "complete", "openLanding", "pageClose");

        // Without the ad extras the page has nothing to play and must finish during setup.
        ActivityController<AdMediaVideoActivity> empty = Robolectric.buildActivity(AdMediaVideoActivity.class).setup();
        assertTrue(empty.get().isFinishing());
        empty.destroy();
    }
}
