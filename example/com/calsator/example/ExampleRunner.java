package com.calsator.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import server.StubServer;

/**
 * Runs ExampleActivity against the stand-in server and does the Android host's part only: it
 * runs the main looper, starts the activities the library asks for, gives their video views a
 * surface and the MediaPlayer the stand-in's 15 s video. It checks nothing; the example prints.
 * Not part of the test run: mvn -B -q test -Dtest=ExampleRunner
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.address() + "/media/ad.mp4"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ExampleActivity.class).putExtra(ExampleActivity.EXTRA_SERVER, server.address());
        Robolectric.buildActivity(ExampleActivity.class, intent).setup();
        // 30 s of the app's clock, 50 ms at a time, with real time for the server's answers.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                Class<? extends Activity> page = Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class);
                giveSurfaces(Robolectric.buildActivity(page, started).setup().get().getWindow().getDecorView());
            }
        }
        server.stop();
    }

    /**
     * What the device does for every shown TextureView: its surface becomes available.
     */
    private static void giveSurfaces(View view) {
        if (view instanceof TextureView && view.isShown()) {
            TextureView texture = (TextureView) view;
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
