/*
 * Tests the reward video loader end to end under Robolectric. After "loaded", `show` starts
 * `VideoActivity`, and the test builds that activity from the recorded intent. The test plays the
 * video and checks the title, button and countdown labels. Pressing close must open a confirmation
 * whose message is the text passed to `show`; declining it resumes playback. When the video ends,
 * the detail button starts `VideoService`. The unknown slot must produce a single "failed 1002".
 */
package com.calsator.libs.open;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calsator.libs.Calls;
import com.calsator.libs.R;
import com.calsator.libs.ServerRule;
import com.calsator.libs.service.VideoService;
import com.calsator.libs.ui.activity.VideoActivity;
import com.calsator.libs.widget.video.MyVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoAdLoaderTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void rewardVideoPlaysAsksBeforeClosingAndDownloadsAtTheEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Calls calls = new Calls();
        VideoAdLoader loader = new VideoAdLoader(host, "video-1", "p", calls);
        loader.load();
        ServerRule.await(() -> calls.has("loaded"));
        // This text is what the close confirmation must later show as its message.
        loader.show("看完领取 10 金币");
        Intent intent = shadowOf(app).getNextStartedActivity();
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        MyVideoView video = page.findViewById(R.id.video_view);
        ServerRule.play(video);
        TextView title = page.findViewById(R.id.tv_title);
        ServerRule.await(() -> title.getText().length() > 0);
        assertEquals("激励视频", title.getText().toString());
        assertEquals("立即下载", ((TextView) page.findViewById(R.id.bn_detail)).getText().toString());
        // After 5.5 seconds of main looper clock the countdown label must read "9s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        TextView time = page.findViewById(R.id.tv_time);
        ServerRule.await(() -> "9s".contentEquals(time.getText()));

        // Pressing close while the video plays opens an `AlertDialog` instead of finishing, and
        // produces the "pause" report.
        page.findViewById(R.id.bn_close).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("看完领取 10 金币", shadowOf(confirm).getMessage().toString());
        // The negative button dismisses the confirmation and playback resumes, which yields the
        // second "start" and "resume" reports.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServerRule.await(video::isPlaying);
        // Ten more seconds of clock lets the video complete, after which the end view must become
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ServerRule.await(() -> page.findViewById(R.id.iv_video_end).getVisibility() == View.VISIBLE);
        // The detail button on the end screen starts `VideoService`; "click" and "downloadStart"
        // close the report sequence.
        page.findViewById(R.id.bn_detail).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(VideoService.class.getName(), download.getComponent().getClassName());
        rule.awaitReports("video-1", "show", "start", "resume", "pause", "start", "resume", "complete", "click", "downloadStart");

        Calls none = new Calls();
        new VideoAdLoader(host, "no-such-slot", "p", none).load();
        ServerRule.await(() -> !none.list.isEmpty());
        assertEquals(Arrays.asList("failed 1002"), none.list);
    }
}
