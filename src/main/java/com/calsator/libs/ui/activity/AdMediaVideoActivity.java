/*
 * Full-screen video ad for a FlashBean. onCreate lays out the views, and initData starts playback,
 * registers an EventBus listener and reports the play. handleClick tries the deep link first and
 * otherwise launches the ad through MediaService, either directly or after a GDT click-info
 * request. openLandingPage opens WebAdActivity and closes this screen. Several members are
 * package-visible, and the listener and runnable objects built with this activity can reach them.
 */
package com.calsator.libs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.callback.AdEventListener2;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.event.MediaVideoEvent;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.MediaService;
import com.calsator.libs.utils.AdLauncher;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.widget.video.MyVideoView;
import com.calsator.libs.widget.video.VideoEventListener2;

public class AdMediaVideoActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    Activity activity;

    /**
     * Updated on each configuration change. onResume reads it to re-post the delayed update when
     * the screen comes back in landscape.
     */
    boolean landscape;

    FlashBean bean;
    FlashReportEvent reportEvent;
    int countdown;
    int replayCount;

    private boolean adStarted;
    /**
     * Starts true, so the first tap turns sound off.
     */
    private boolean soundOn = true;

    private MyVideoView videoView;

    TextView timeText;
    private ImageButton closeButton;
    private ImageButton soundButton;
    /**
     * Built by a field initializer when the framework creates the activity on the main thread, so
     * delayed runnables run on the UI thread.
     */
    private Handler handler = new Handler();

    private VideoEventListener2 videoListener = new AdMediaVideoListener(this);

    private AdEventListener2 eventListener = new AdMediaEventListener(this);

    private void initViews() {
        videoView = findViewById(R.id.view_video);
        timeText = findViewById(R.id.tv_time);
        closeButton = findViewById(R.id.bn_close);
        soundButton = findViewById(R.id.bn_sound);
        closeButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    /**
     * Each call posts a new MediaVideoEvent carrying only the type code.
     */
    void postEvent(int type) {
        EventBus.getInstance().post(new MediaVideoEvent(type));
    }

    /**
     * The URL goes under "webUrl". Type 1 is added only for the webUrl path, and the bean travels
     * as an AdvertModel built with reportEvent.
     */
    private void openWebAd(String url, boolean webview) {
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", url);
        if (webview) {
            intent.putExtra("type", 1);
        }
        if (bean != null) {
            intent.putExtra("bean", bean.toAdvertModel(reportEvent));
        }
        reportEvent.reportOpenLanding(bean);
        startActivity(intent);
    }

    /**
     * Posts a VisibilityRunnable 300 ms later rather than running it at once. Several quick
     * rotations each post their own runnable, and these run in order.
     */
    private void scheduleSoundState(boolean visible) {
        handler.postDelayed(new VisibilityRunnable(this, visible), 300);
    }

    /**
     * If the bean, the report event or the video URL is missing, the activity finishes before
     * playback starts or the listener is registered. Otherwise the cover is loaded into the video
     * view's cover image before play starts.
     */
    private void initData() {
        Intent intent = getIntent();
        bean = (FlashBean) intent.getSerializableExtra("bean");
        reportEvent = (FlashReportEvent) intent.getSerializableExtra("event");
        if (bean == null || reportEvent == null || StringUtil.isEmpty(bean.videoUrl)) {
            finish();
            return;
        }
        EventBus.getInstance().register(eventListener);
        Glide.with(this).load(bean.coverUrl).into(videoView.getCover());
        videoView.play(bean.videoUrl, videoListener);
        videoView.resume();
        reportEvent.reportVideoPlay(bean);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    final void lockLandscape() {
        // Sensor landscape allows either landscape direction, following the device. The lint
        // suppression covers locking the orientation in code.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * A false result from AdLauncher.checkDeepLink is handled as an opened deep link: success is
     * reported, 80003 is posted and the screen closes. Otherwise a failure is reported only when a
     * deep link was set, and the ad is launched through MediaService, either directly or after the
     * GDT click-info request.
     */
    final void handleClick() {
        if (!AdLauncher.checkDeepLink(context, bean.deepLink)) {
            reportEvent.reportDeepLinkSuccess(bean);
            postEvent(80003);
            finish();
        } else {
            if (!StringUtil.isEmpty(bean.deepLink)) {
                reportEvent.reportDeepLinkFail(bean);
                postEvent(80004);
            }
            adStarted = true;
            if (PlatformGDT.isGdtAd(bean)) {
                PlatformGDT.requestClickInfo(bean, new AdMediaPlatformListener(this));
            } else {
                AdLauncher.launch(context, bean, reportEvent, MediaService.class);
            }
        }
    }

    /**
     * Icon, player sound and report always change together, so the button shows the current state.
     */
    private void toggleSound() {
        soundOn = !soundOn;
        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setSoundOn(true);
            reportEvent.reportSoundOn(bean);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setSoundOn(false);
            reportEvent.reportSoundOff(bean);
        }
    }

    /**
     * For example, useLandingUrl true with a landingUrl set opens landingUrl without a type.
     * useLandingUrl false with only webUrl set opens webUrl with type 1. With neither URL, nothing
     * opens and the activity stays.
     */
    final void openLandingPage() {
        if (bean == null) {
            return;
        }
        String url;
        boolean webview;
        if (bean.useLandingUrl && !StringUtil.isEmpty(bean.landingUrl)) {
            url = bean.landingUrl;
            webview = false;
        } else if (!StringUtil.isEmpty(bean.webUrl)) {
            url = bean.webUrl;
            webview = true;
        } else {
            return;
        }
        openWebAd(url, webview);
        finish();
    }

    /**
     * Recording happens before super dispatches the event. So the ACTION_UP coordinates are on the
     * bean before any view's click handling runs for that same event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (bean != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    bean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    bean.recordTouch(ev, false);
                    break;
                default:
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Stops the player before the default back handling finishes the activity.
        videoView.stop();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bn_close) {
            finish();
        } else if (v.getId() == R.id.bn_sound) {
            toggleSound();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only reached when the activity handles configuration changes itself; otherwise Android
        // recreates it instead.
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        scheduleSoundState(landscape);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews must run before initData, because initData uses videoView.
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(R.layout.qys_activity_media_video);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        videoView.stop();
        // reportEvent is checked because initData may have finished the activity before it was
        // set.
        if (reportEvent != null) {
            reportEvent.reportPageClose(bean);
        }
        EventBus.getInstance().unregister(eventListener);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses while the screen is hidden; onResume calls resumeIfPaused to pick it
        // back up.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resumeIfPaused();
        // Re-posts the runnable with true when returning while landscape is set.
        if (landscape) {
            scheduleSoundState(true);
        }
    }

}
