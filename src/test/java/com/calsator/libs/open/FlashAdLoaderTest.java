/*
 * Tests the flash ad loader under Robolectric, against the server that `ServerRule` provides. The
 * `show` helper loads a slot through `FlashAdLoader` and waits for its "loaded" callback. It then
 * calls `show` and builds `DialogAdvertActivity` from the intent that call started. Each test
 * drives the dialog's image or video creative, checks which service or activity it starts, and
 * waits for the slot's reports in order. The flash-empty slot must produce exactly one "failed
 * 1002" callback.
 */
package com.calsator.libs.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calsator.libs.Calls;
import com.calsator.libs.R;
import com.calsator.libs.ServerRule;
import com.calsator.libs.service.DialogService;
import com.calsator.libs.ui.activity.DialogAdvertActivity;
import com.calsator.libs.ui.activity.WebAdActivity;
import com.calsator.libs.widget.video.MyVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FlashAdLoaderTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain activity, already set up, that serves as the loader's context for every load in this
     * class.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void dialogShowsTheImageClicksThroughAndReportsItsClose() throws Exception {
        ActivityController<DialogAdvertActivity> dialog = show("flash-1");
        ImageView image = dialog.get().findViewById(R.id.iv_flash);
        // The creative image arrives asynchronously, so the test waits for a drawable before
        // tapping; otherwise the click would act on an empty view.
        ServerRule.await(() -> image.getDrawable() != null);
        image.performClick();
        // Tapping the image must start `DialogService`; Robolectric records the start instead of
        // running the service.
        assertEquals(DialogService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        dialog.get().findViewById(R.id.iv_close).performClick();
        assertTrue(dialog.get().isFinishing());
        dialog.destroy();
        rule.awaitReports("flash-1", "show", "click", "click", "dialogClose");

        // A fresh `Calls` keeps the earlier slot's callbacks out of this list, so the equality
        // check sees only this loader's answer.
        Calls empty = new Calls();
        new FlashAdLoader(host, "flash-empty", "p", empty).load();
        ServerRule.await(() -> !empty.list.isEmpty());
        assertEquals(Arrays.asList("failed 1002"), empty.list);
    }

    @Test
    public void videoCreativePlaysThenOpensTheLandingPage() throws Exception {
        ActivityController<DialogAdvertActivity> dialog = show("flash-video");
        MyVideoView video = dialog.get().findViewById(R.id.dialog_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        ServerRule.play(video);
        // Advancing the main looper clock by `VIDEO_MS` lets playback reach its end, which is what
        // triggers the landing page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ServerRule.VIDEO_MS));
        ServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(WebAdActivity.class.getName(), landing.getComponent().getClassName());
        // The landing intent must carry the extra "type" as 1; the default of 0 passed here would
        // show that it is missing.
        assertEquals(1, landing.getIntExtra("type", 0));
        rule.awaitReports("flash-video", "show", "start", "complete", "openLanding");
    }

    /**
     * Loads the slot, waits for "loaded", shows it, and returns the dialog activity built from the
     * intent that `show` started.
     */
    private ActivityController<DialogAdvertActivity> show(String slot) throws Exception {
        Calls calls = new Calls();
        FlashAdLoader loader = new FlashAdLoader(host, slot, "p", calls);
        loader.load();
        // `show` is only called after the "loaded" callback has arrived.
        ServerRule.await(() -> calls.has("loaded"));
        loader.show();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent.getSerializableExtra("bean"));
        // Robolectric records started activities but does not launch them, so the dialog is built
        // and set up from the recorded intent.
        return Robolectric.buildActivity(DialogAdvertActivity.class, intent).setup();
    }
}
