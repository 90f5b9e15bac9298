/*
 * Dialog-style ad screen for a FlashBean from the start intent. initData reads the bean, marks it
 * as ad type 3 and creates its report event; initViews wires the image, close and sound views;
 * showContent reports the show and displays either the video or the image. Image taps go to
 * handleAdClick, which fills URL macros from the recorded touches, tries the deep link and
 * otherwise hands the ad to DialogService. Callback codes go out on the EventBus through one
 * reused DialogCallbackEvent, and onDestroy makes sure a close code and one close report are sent.
 */
package com.calsator.libs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.callback.AdEventListener2;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.report.ReportHelper2;
import com.calsator.libs.service.DialogService;
import com.calsator.libs.utils.AdLauncher;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.widget.video.MyVideoView;
import com.calsator.libs.widget.video.VideoEventListener2;

public class DialogAdvertActivity extends Activity implements View.OnClickListener {

    FlashBean bean;
    FlashReportEvent reportEvent;
    /**
     * Starts false, so the first tap on the sound button turns sound on.
     */
    boolean soundOn = false;

    MyVideoView videoView;
    ImageView imageView;
    private ImageView closeView;
    private ImageButton soundButton;

    private VideoEventListener2 videoListener = new DialogVideoListener(this);
    private AdEventListener2 eventListener = new DialogEventListener(this);

    /**
     * Reused for every post. It keeps the last code sent, which onDestroy reads.
     */
    private DialogCallbackEvent callbackEvent;
    private Context context;

    /**
     * Guards reportClose so the dialog close is reported at most once.
     */
    private boolean closeReported = false;

    /**
     * The listener is registered before the bean check, so it is registered even when the activity
     * finishes here. onDestroy unregisters it in every case.
     */
    private void initData() {
        EventBus.getInstance().register(eventListener);
        bean = (FlashBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        // Set to 3 before the report event is built, so this screen's reports use that type
        // whatever the bean carried.
        bean.adType = 3;
        reportEvent = new FlashReportEvent(bean.adType);

        if (StringUtil.isEmpty(bean.getImageUrl())) {
            // finish() only schedules the close, so onCreate still goes on to run initViews and
            // showContent.
            finish();
        }
    }

    /**
     * For example, a click posts 4, and leaving by back then makes onDestroy post 5. A tap on
     * close posts 5, so onDestroy sees 5 as the last code and skips it.
     */
    final void postEvent(int code) {
        if (callbackEvent == null) {
            callbackEvent = new DialogCallbackEvent();
        }
        callbackEvent.setCode(code);
        EventBus.getInstance().post(callbackEvent);
    }

    private void openWebAd(String url, boolean isWebView) {
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", url);
        if (isWebView) {
            intent.putExtra("type", 1);
        }
        if (bean != null) {
            intent.putExtra("bean", bean.toAdvertModel(reportEvent));
        }
        reportEvent.reportOpenLanding(bean);
        startActivity(intent);
    }

    private void initViews() {
        imageView = findViewById(R.id.iv_flash);
        closeView = findViewById(R.id.iv_close);
        soundButton = findViewById(R.id.bn_sound);
        videoView = findViewById(R.id.dialog_video);
        imageView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    private void showContent() {
        // initData finishes without a bean; nothing to show then
        if (bean == null) {
            return;
        }
        // Reported before the creative is loaded, so the show is counted even if the image or
        // video later fails to load.
        reportEvent.reportShow(bean);
        // creative type 8 is a video
        if (bean.creativeType == 8) {
            showVideo();
        } else {
            showImage();
        }
    }

    private void showImage() {
        imageView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        soundButton.setVisibility(View.GONE);
        // The image goes to a DrawableTarget built with this activity rather than straight into
        // imageView.
        Glide.with(this).load(bean.getImageUrl()).into(new DrawableTarget(this));
    }

    /**
     * A new Handler binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the main thread. SizeMeasureRunnable runs 50 ms later.
     */
    final void scheduleMeasure() {
        new Handler().postDelayed(new SizeMeasureRunnable(this), 50);
    }

    private void showVideo() {
        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        soundButton.setVisibility(View.VISIBLE);
        // Playback events go to videoListener, which was built with this activity.
        videoView.play(bean.videoUrl, videoListener);
        videoView.resume();
    }

    /**
     * Macros are replaced in place on the bean, using the touches recorded by dispatchTouchEvent,
     * before code 4 is posted and the click is reported. A false checkDeepLink result counts as an
     * opened deep link. Otherwise GDT ads are passed to AdLauncher.startService with
     * DialogService, and other ads go through AdLauncher.launch. The dialog stays open in every
     * branch.
     */
    final void handleAdClick() {
        if (bean == null || reportEvent == null) {
            return;
        }
        bean.landingUrl = ReportHelper2.replaceMacros(bean.landingUrl, bean);
        bean.actionUrl = ReportHelper2.replaceMacros(bean.actionUrl, bean);
        postEvent(4);
        reportEvent.reportClick(bean);
        if (!AdLauncher.checkDeepLink(context, bean.deepLink)) {
            reportEvent.reportDeepLinkSuccess(bean);
        } else {
            if (!StringUtil.isEmpty(bean.deepLink)) {
                reportEvent.reportDeepLinkFail(bean);
            }
            if (PlatformGDT.isGdtAd(bean)) {
                AdLauncher.startService(context, bean, reportEvent, DialogService.class);
            } else {
                AdLauncher.launch(context, bean, reportEvent, DialogService.class);
            }
        }
    }

    private void reportClose() {
        if (closeReported) {
            return;
        }
        if (bean != null && reportEvent != null) {
            closeReported = true;
            reportEvent.reportDialogClose(bean);
        }
    }

    /**
     * Icon, player sound and report change together, so the button always matches the sound state.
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
     * Same URL choice as the video screen, but the dialog stays open after WebAdActivity starts.
     * With no usable URL, nothing happens.
     */
    final void openLandingPage() {
        if (bean == null) {
            return;
        }
        String url;
        boolean web;
        if (bean.useLandingUrl && !StringUtil.isEmpty(bean.landingUrl)) {
            url = bean.landingUrl;
            web = false;
        } else if (!StringUtil.isEmpty(bean.webUrl)) {
            url = bean.webUrl;
            web = true;
        } else {
            return;
        }
        openWebAd(url, web);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are recorded before super dispatches, so the coordinates are on the bean when
        // onClick runs handleAdClick for the same tap.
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            postEvent(5);
            finish();
        } else if (id == R.id.iv_flash) {
            handleAdClick();
        } else if (id == R.id.bn_sound) {
            toggleSound();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout comes first, then initData before initViews and showContent, because showContent
        // needs both the bean and the views.
        setContentView(R.layout.qys_activity_dialog_advert);
        context = this;
        initData();
        initViews();
        showContent();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped only for creative type 8, the only case in which showVideo started
        // it.
        if (bean != null && bean.creativeType == 8) {
            videoView.stop();
        }
        // A close tap has already posted code 5.
        if (callbackEvent == null || callbackEvent.getCode() != 5) {
            postEvent(5);
        }
        // Runs however the activity ends, and the closeReported flag keeps it to a single report.
        reportClose();
        EventBus.getInstance().unregister(eventListener);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // As in onDestroy, the player is touched only for creative type 8.
        if (bean != null && bean.creativeType == 8) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bean != null && bean.creativeType == 8) {
            videoView.resumeIfPaused();
        }
    }

}
