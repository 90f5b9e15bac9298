/*
 * Tests the splash loader under Robolectric. The `SplashAdLoader` constructor starts the request
 * by itself, with no `load` call, and the splash view is read back as the container's first child.
 * The tests check the skip label's countdown and a tap that starts `FlashService`. They also check
 * a skip tap and the countdown running out, each ending in a "close" report. A second `requestAd`
 * on the same splash view restarts the countdown. The unknown slot must produce a single "failed
 * 1002".
 */
package com.calsator.libs.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsator.libs.Calls;
import com.calsator.libs.R;
import com.calsator.libs.ServerRule;
import com.calsator.libs.service.FlashService;
import com.calsator.libs.utils.DeviceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final FrameLayout container = ServerRule.container();

    @Test
    public void splashCountsDownClicksThroughAndCloses() throws Exception {
        Calls calls = new Calls();
        View splash = load("splash-1", calls);
        ImageView image = splash.findViewById(R.id.iv_flash);
        ServerRule.await(() -> image.getDrawable() != null);
        // The skip label is fixed text followed by a single digit and "s"; more than nine seconds
        // would fail this match.
        assertTrue(((TextView) splash.findViewById(R.id.tv_time)).getText().toString().matches("跳过\\ds"));
        image.performClick();
        assertEquals(FlashService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Tapping the skip label closes the splash; this produces the first "close" report.
        splash.findViewById(R.id.tv_time).performClick();
        // Only the first three callbacks are checked; "clicked" comes before "shown" here.
        assertEquals(Arrays.asList("loaded", "clicked", "shown"), calls.list.subList(0, 3));
        rule.awaitReports("splash-1", "show", "click", "click", "close");
        // The leading and trailing "&" stop a longer number from matching, so the click report
        // must carry exactly the screen size that `DeviceUtils` returns.
        String screen = "&w=" + DeviceUtils.getScreenWidth() + "&h=" + DeviceUtils.getScreenHeight() + "&";
        assertTrue(screen, rule.server.reports().stream().anyMatch(r -> r.contains("ev=click&") && r.contains(screen)));

        // A second splash in the same container, which the test leaves untouched; after 3 seconds
        // of clock the skip label is gone, and a second show/close pair must be reported.
        View second = load("splash-1", new Calls());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, second.findViewById(R.id.tv_time).getVisibility());
        rule.awaitReports("splash-1", "show", "click", "click", "close", "show", "close");

        Calls none = new Calls();
        // Constructing the loader is enough to send the request; nothing else is called.
        new SplashAdLoader(container.getContext(), container, "no-such-slot", "p", none);
        ServerRule.await(() -> !none.list.isEmpty());
        assertEquals(Arrays.asList("failed 1002"), none.list);
    }

    @Test
    public void aSecondRequestOnTheSameViewCountsDownAndClosesAgain() throws Exception {
        Calls calls = new Calls();
        SplashAdLoader loader = new SplashAdLoader(container.getContext(), container, "splash-1", "p", calls);
        ServerRule.await(() -> calls.has("loaded"));
        // Six seconds of clock is enough for the first countdown to end and hide the skip label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        View skip = loader.splashView.findViewById(R.id.tv_time);
        assertEquals(View.GONE, skip.getVisibility());

        calls.list.clear();
        // `SplashListenerImpl` wraps the same loader, so the second request's callbacks land in
        // the same `calls` list.
        loader.splashView.requestAd("splash-1", "p", new SplashListenerImpl(loader));
        ServerRule.await(() -> calls.has("loaded"));
        // The new request must make the skip label visible again before its own countdown hides
        // it.
        assertEquals(View.VISIBLE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, skip.getVisibility());
        rule.awaitReports("splash-1", "show", "close", "show", "close");
    }

    private View load(String slot, Calls calls) throws Exception {
        new SplashAdLoader(container.getContext(), container, slot, "p", calls);
        ServerRule.await(() -> calls.has("loaded"));
        return container.getChildAt(0);
    }
}
