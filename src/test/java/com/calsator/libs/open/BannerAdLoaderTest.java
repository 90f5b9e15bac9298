/*
 * Tests the banner loader against the server that ServerRule starts. The first test checks the
 * full flow in order: load into the container, shown, a touch that starts BannerService, close,
 * and the matching server reports, followed by a failed load for an unknown slot. The second
 * checks that the banner takes the container's width and height but not its margins. The third
 * checks that a click on a GDT banner fetches click info into the ad before the click-through, and
 * that requestClickInfo calls onFailure for an unknown ad. Every test loads its banner through
 * loadInto.
 */
package com.calsator.libs.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calsator.libs.Calls;
import com.calsator.libs.R;
import com.calsator.libs.ServerRule;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.platform.GdtCallback;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.service.BannerService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BannerAdLoaderTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final FrameLayout container = ServerRule.container();
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty Calls and
     * a new container.
     */
    private final Calls calls = new Calls();

    @Test
    public void bannerJoinsTheContainerClicksThroughAndCloses() throws Exception {
        View banner = loadInto("banner-1");
        assertNotNull(((ImageView) banner.findViewById(R.id.iv_banner)).getDrawable());
        // A down and an up at (80,45) make one tap; the click report checked below must carry both
        // points as "down=80,45&up=80,45".
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 80, 45, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, 45, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The click-through is checked through the first service the app started, which must be
        // BannerService.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BannerService.class.getName(), service.getComponent().getClassName());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.iv_close).getVisibility());
        banner.findViewById(R.id.iv_close).performClick();
        // Closing removes the banner, so the container is empty again.
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), calls.list);
        // awaitReports sorts both lists, so arrival order does not matter, but exactly two click
        // reports are required besides show and close.
        rule.awaitReports("banner-1", "show", "click", "click", "close");
        assertTrue(rule.server.reports().stream().anyMatch(r -> r.contains("ad=banner-1&ev=click&down=80,45&up=80,45&")));

        Calls none = new Calls();
        // An unknown slot is loaded asynchronously, hence the await; it must end in exactly one
        // "failed 1002".
        new BannerAdLoader(container.getContext(), "no-such-slot", "p", none, true, 320, 50).load();
        ServerRule.await(() -> !none.list.isEmpty());
        assertEquals(Arrays.asList("failed 1002"), none.list);
    }

    @Test
    public void bannerTakesTheContainersSizeButNotItsMargins() throws Exception {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(320, 50);
        // The container is 320x50 with 20 on every side: the banner's params must be 320x50 with
        // zero margins, and the container's left margin must still be 20.
        params.setMargins(20, 20, 20, 20);
        container.setLayoutParams(params);
        ViewGroup.MarginLayoutParams banner = (ViewGroup.MarginLayoutParams) loadInto("banner-1").getLayoutParams();
        assertEquals(Arrays.asList(320, 50, 0, 0), Arrays.asList(banner.width, banner.height, banner.leftMargin, banner.topMargin));
        assertEquals(20, params.leftMargin);
    }

    @Test
    public void gdtClickFetchesTheClickInfoIntoTheAdBeforeTheClickThrough() throws Exception {
        // Here the click is a performClick on the image, not touch events.
        loadInto("banner-gdt").findViewById(R.id.iv_banner).performClick();
        ServerRule.await(() -> shadowOf(app).peekNextStartedService() != null);
        FlashBean clicked = (FlashBean) shadowOf(app).getNextStartedService().getSerializableExtra("bean");
        assertEquals("banner-gdt-1", clicked.clickId);
        assertEquals(rule.server.address() + "/media/gdt.apk", clicked.downloadUrl);
        // The click info must replace the "__DOWN_X__" placeholder in the click URL.
        assertFalse(clicked.clickUrl.contains("__DOWN_X__"));

        // Takes the slot's first ad straight from the server and points its click URL at an
        // unknown ad, so the click-info request must end in onFailure.
        FlashBean unknown = FlashBean.parseList(rule.ads("banner", "banner-gdt")).get(0);
        unknown.clickUrl = rule.server.address() + "/gdt?ad=unknown";
        StringBuilder answer = new StringBuilder();
        PlatformGDT.requestClickInfo(unknown, new GdtCallback() {
            @Override
            public void onSuccess(String clickId, String downloadUrl, String clickUrl) {
                answer.append("success");
            }

            @Override
            public void onFailure() {
                answer.append("failure");
            }
        });
        // The callback arrives later, so the test waits until one of the two outcomes has been
        // recorded.
        ServerRule.await(() -> answer.length() > 0);
        assertEquals("failure", answer.toString());
    }

    /**
     * Loads the slot's banner, places it into the container and returns it once shown.
     */
    private View loadInto(String slot) throws Exception {
        // Loading, then placing into the container, then waiting for "shown": loadInto runs only
        // after the ad has loaded.
        BannerAdLoader loader = new BannerAdLoader(container.getContext(), slot, "p", calls, true, 320, 50);
        loader.load();
        ServerRule.await(() -> calls.has("loaded"));
        loader.loadInto(container);
        ServerRule.await(() -> calls.has("shown"));
        // The banner is the container's first child once shown.
        return container.getChildAt(0);
    }
}
