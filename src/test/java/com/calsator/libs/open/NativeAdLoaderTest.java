/*
 * Tests the native ad loader's templates under Robolectric. `loadInto` loads a slot, waits for any
 * new callback, places the ad into one shared container and returns the placed view. The first
 * test walks the three-picture, video and big templates in turn. It checks their text, images,
 * started activities and services, and the close button, then checks the failure code for an
 * unknown slot. The second test sends a real touch and checks that the click report carries the
 * touch coordinates and a measured size.
 */
package com.calsator.libs.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsator.libs.Calls;
import com.calsator.libs.R;
import com.calsator.libs.ServerRule;
import com.calsator.libs.service.MediaService;
import com.calsator.libs.ui.activity.AdMediaVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by every load in a test; `loadInto` asserts that each load leaves exactly one child,
     * so a new ad takes the place of the previous one.
     */
    private final FrameLayout container = ServerRule.container();
    /**
     * Callbacks from every load in a test accumulate here, which is why `loadInto` compares list
     * sizes instead of looking for "loaded".
     */
    private final Calls calls = new Calls();

    @Test
    public void eachTemplateShowsItsAdAndClicksThrough() throws Exception {
        View three = loadInto("native-three");
        assertEquals("三图原生", ((TextView) three.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("广告", ((TextView) three.findViewById(R.id.tv_label)).getText().toString());
        for (int id : new int[] {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3}) {
            ImageView image = three.findViewById(id);
            ServerRule.await(() -> image.getDrawable() != null);
        }

        // Video template: the duration label must read "00:15", and tapping the main layout must
        // open `AdMediaVideoActivity` with an "event" extra.
        View video = loadInto("native-video");
        assertEquals("00:15", ((TextView) video.findViewById(R.id.tv_time)).getText().toString());
        video.findViewById(R.id.layout_main).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(AdMediaVideoActivity.class.getName(), page.getComponent().getClassName());
        assertNotNull(page.getSerializableExtra("event"));

        // Big template: tapping starts `MediaService`, and the close button must leave the
        // container with no children.
        View big = loadInto("native-big");
        big.findViewById(R.id.layout_main).performClick();
        assertEquals(MediaService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        big.findViewById(R.id.iv_close).performClick();
        assertEquals(0, container.getChildCount());
        // Callbacks from all three loads, in order: each load adds "loaded" then "shown", the
        // video and big ads add "clicked", and only the big ad adds "closed".
        assertEquals(Arrays.asList("loaded", "shown", "loaded", "shown", "clicked", "loaded", "shown", "clicked", "closed"), calls.list);
        rule.awaitReports("native-big", "show", "click", "click", "deepLinkFail", "close");

        // Clearing the list lets the unknown slot's single "failed 1002" be compared on its own.
        calls.list.clear();
        new NativeAdLoader(container.getContext(), "no-such-slot", "p", calls).load();
        ServerRule.await(() -> !calls.list.isEmpty());
        assertEquals(Arrays.asList("failed 1002"), calls.list);
    }

    @Test
    public void tapSendsTheClickUrlsWithTheTouchAndTheMeasuredSize() throws Exception {
        View ad = loadInto("native-small");
        // Running the looper for 100 ms lets the view be measured, because the click report must
        // carry a width and height of at least 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long now = SystemClock.uptimeMillis();
        // A down event at (10,20) and an up event at (12,22) must appear in the click URL as
        // down=10,20&up=12,22.
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 12, 22, 0));
        ServerRule.await(() -> calls.has("clicked"));
        rule.awaitReports("native-small", "show", "click", "click");
        String sent = String.join("\n", rule.server.reports());
        // The pattern requires the click URL for native-small with both touch points, positive w
        // and h, and a numeric ts; the report list is the assertion message when it fails.
        assertTrue(sent, sent.matches("(?s).*/track\\?ad=native-small&ev=click&down=10,20&up=12,22&w=[1-9]\\d*&h=[1-9]\\d*&ts=\\d+.*"));
    }

    /**
     * Loads the slot's ad, places it into the container and returns the view placed there.
     */
    private View loadInto(String slot) throws Exception {
        // Remembers the list size so the wait ends on whatever callback this load adds, whether it
        // is "loaded" or a failure.
        int before = calls.list.size();
        NativeAdLoader loader = new NativeAdLoader(container.getContext(), slot, "p", calls);
        loader.load();
        ServerRule.await(() -> calls.list.size() > before);
        loader.loadInto(container);
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }
}
