package com.calsator.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calsator.libs.widget.video.MyVideoView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Starts the stand-in ad server on a free port, initialises the SDK with its address, and stops
 * the server after the test. As the host, it gives the MediaPlayer the stand-in's video: 15 s long,
 * reporting a 640x360 picture once it plays.
 */
public class ServerRule extends ExternalResource {

    /**
     * Length of the stand-in's video as the host's MediaPlayer plays it
     */
    public static final int VIDEO_MS = 15000;

    public StubServer server;

    @Override
    protected void before() throws Exception {
        server = StubServer.start(0);
        AppContextHolder.init(RuntimeEnvironment.getApplication(), server.address());
        ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0);
        video.scheduleEventAtOffset(1, (player, shadow) -> ((MediaPlayer.OnVideoSizeChangedListener)
                ReflectionHelpers.getField(player, "mOnVideoSizeChangedListener")).onVideoSizeChanged(player, 640, 360));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.address() + "/media/ad.mp4"), video);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Idles the main looper, with short sleeps for the background threads, until the condition
     * holds (at most 5 s).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * The app's container for an ad: a FrameLayout laid out as the content of a started Activity
     */
    public static FrameLayout container() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    /**
     * The stand-in's answer for the slot, as the loaders get it
     */
    public String ads(String kind, String slot) throws IOException {
        try (InputStream in = new URL(server.address() + "/ad?kind=" + kind + "&slot=" + slot).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The host's part of playing a video: the view's TextureView gets its surface. Returns once the
     * MediaPlayer plays, so the clock can be moved on.
     */
    public static void play(MyVideoView videoView) throws InterruptedException {
        TextureView texture = (TextureView) ((ViewGroup) videoView.findViewById(R.id.video_container)).getChildAt(0);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        await(videoView::isPlaying);
    }

    /**
     * Waits for the given reports of the ad (the "ev" of each report URL) and checks that no other
     * report of it arrived.
     */
    public void awaitReports(String ad, String... events) throws InterruptedException {
        List<String> expected = new ArrayList<>(Arrays.asList(events));
        Collections.sort(expected);
        await(() -> reports(ad).size() >= expected.size());
        assertEquals(expected, reports(ad));
    }

    /**
     * The "ev" of every report received for the ad, sorted.
     */
    public List<String> reports(String ad) {
        List<String> found = new ArrayList<>();
        for (String report : server.reports()) {
            if (report.contains("ad=" + ad + "&")) {
                found.add(report.replaceAll(".*[?&]ev=([^&]*).*", "$1"));
            }
        }
        Collections.sort(found);
        return found;
    }
}
