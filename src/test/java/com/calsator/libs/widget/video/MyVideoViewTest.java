/*
 * Tests the shutdown of `MyVideoView` and `VideoPlayer`, whose work runs on a player thread. The
 * first test plays a view made in code and blocks the player thread. It then calls `pause` and
 * `stop` and checks that the `MediaPlayer` still ends in the END state. The second test releases a
 * player right after `openSource`, before a `MediaPlayer` exists, and checks that its thread
 * stops.
 */
package com.calsator.libs.widget.video;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;

import com.calsator.libs.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MyVideoViewTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void viewMadeInCodePlaysAndIsReleasedWhenStoppedRightAfterAPause() throws Exception {
        MyVideoView view = new MyVideoView(ServerRule.container().getContext());
        view.play(rule.server.address() + "/media/ad.mp4", null);
        ServerRule.play(view);
        // Kept before `stop`, so its final state can still be checked after the view lets go of
        // it.
        MediaPlayer mediaPlayer = view.player.mediaPlayer;
        // The player thread is held until both calls are made, so the pause runs after the release.
        CountDownLatch both = new CountDownLatch(1);
        // Work that `pause` and `stop` post to this handler queues behind this task.
        ReflectionHelpers.<Handler>getField(view.player, "playerHandler").post(() -> awaitQuietly(both));

        view.pause();
        view.stop();
        both.countDown();
        // END is the `MediaPlayer` state after release, so reaching it shows the player was
        // released even though the pause was queued.
        ServerRule.await(() -> shadowOf(mediaPlayer).getState() == ShadowMediaPlayer.State.END);
    }

    /**
     * Restores the interrupt flag rather than losing it, since a `Runnable` cannot throw the
     * checked exception.
     */
    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void releaseBeforeThePlayerIsMadeEndsItsThread() throws Exception {
        VideoPlayer player = new VideoPlayer(new MyVideoView(ServerRule.container().getContext(), null));
        // The surface is a `SurfaceTexture` made with texture name 0; release follows immediately,
        // before the player thread can make a `MediaPlayer`.
        player.openSource(rule.server.address() + "/media/ad.mp4", new SurfaceTexture(0), null);
        Thread thread = ReflectionHelpers.getField(player, "playerThread");
        player.release();

        // Waits at most 5 seconds; a thread still alive after that fails the test.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }
}
