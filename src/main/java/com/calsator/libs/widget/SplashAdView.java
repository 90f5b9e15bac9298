/*
 * Shows a splash ad. requestAd resets the per-request state and asks AdRequester, and onSuccess
 * checks the first FlashBean, clamps its skip time, notifies onAdLoaded, reports the show and
 * displays either a video or an image with a countdown. The countdown closes the ad unless it was
 * clicked, the skip button closes it at once, and clicks on the image or bottom bar report a click
 * and then open a deep link or a launcher target. Video and bus events reach this view through
 * SplashVideoListener and SplashAdListener2, and the bus listener is registered only while the
 * view is attached.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.callback.AdEventListener2;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.report.ReportHelper2;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.service.FlashService;
import com.calsator.libs.utils.AdLauncher;
import com.calsator.libs.utils.DeviceUtils;
import com.calsator.libs.utils.ErrorFactory;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.widget.video.MyVideoView;
import com.calsator.libs.widget.video.VideoEventListener2;

import java.util.List;

/**
 * 开屏广告视图
 */

public class SplashAdView extends FrameLayout implements View.OnClickListener, AdRequestCallback {

    /**
     * creativeType 8 shows the video, and every other value shows the image. Only the image path
     * starts the countdown here.
     */
    private void reportAndShow() {
        reportEvent.reportShow(bean);

        if (bean.creativeType == 8) {
            showVideoAd();
        } else {
            showImageAd();
        }
    }

    /**
     * 最长跳过时间
     */
    private final int maxSkipSeconds = 5;
    /**
     * 跳过时间(秒)
     */
    int countdownSeconds = 0;
    /**
     * 是否点击广告
     */
    boolean adClicked = false;
    boolean reportStarted = false;
    /**
     * 是否为声音模式
     */
    boolean soundOn = false;
    /**
     * Created in onSuccess for each bean. onAdClick and reportClose check it for null before use.
     */
    FlashReportEvent reportEvent;
    FlashBean bean;
    private SplashListener listener;
    private CountdownTimer countdownTimer;
    private Context context;
    private View layoutMain;
    private ImageView flashImage;
    MyVideoView videoView;
    Button skipButton;
    private View bottomLayout;
    private ImageView iconImage;
    private ImageView logoImage;
    private ImageButton soundButton;
    /**
     * Built with this view and passed to videoView.play in showVideoAd.
     */
    private VideoEventListener2 videoListener = new SplashVideoListener(this);
    private AdEventListener2 eventListener = new SplashAdListener2(this);

    /**
     * Builds all child views at once, so init must run before any other method uses them.
     */
    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Everything stays hidden until an ad arrives. The event listener is registered while the
     * view is attached.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.qys_splash_view, this, true);
        layoutMain = findViewById(R.id.layout_main);
        flashImage = findViewById(R.id.iv_flash);
        videoView = findViewById(R.id.flash_video);
        skipButton = findViewById(R.id.tv_time);
        soundButton = findViewById(R.id.bn_sound);
        bottomLayout = findViewById(R.id.layout_bottom);
        iconImage = findViewById(R.id.iv_icons);
        logoImage = findViewById(R.id.iv_logos);

        // Video, skip button and main layout all start hidden.
        videoView.setVisibility(GONE);
        skipButton.setVisibility(GONE);
        layoutMain.setVisibility(GONE);

        flashImage.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    private void notifyError(ErrorCode errorCode) {
        if (listener != null) {
            listener.onError(errorCode.getCode(), errorCode.getMessage());
        }
    }

    /**
     * The close is reported at most once per request. The flag is set only once a bean and
     * reportEvent exist, so a close before any ad loads does not use it up.
     */
    private boolean closeReported = false;

    private void reportClose() {
        if (closeReported) {
            return;
        }
        if (bean != null && reportEvent != null) {
            closeReported = true;
            reportEvent.reportClose(bean);
        }
    }

    private void notifyClicked(boolean isThirdPartyAd) {
        if (listener != null) {
            listener.onAdClicked(isThirdPartyAd);
        }
    }

    /**
     * The image path hides the video and sound button, loads the image, icon and logo, and then
     * starts the countdown timer.
     */
    private void showImageAd() {
        flashImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        soundButton.setVisibility(View.GONE);
        Glide.with(this).load(bean.getImageUrl()).into(flashImage);
        Glide.with(this).load(bean.iconUrl).into(iconImage);
        Glide.with(this).load(bean.logoUrl).into(logoImage);
        startCountdown();
    }

    /**
     * Shows the skip button with a static label, and no countdown is started on this path. The
     * cover is loaded before play so it shows while the video starts.
     */
    private void showVideoAd() {
        layoutMain.setVisibility(View.VISIBLE);
        flashImage.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.VISIBLE);
        skipButton.setText("跳过");
        soundButton.setVisibility(View.VISIBLE);

        Glide.with(this).load(bean.coverUrl).centerCrop().into(videoView.getCover());
        videoView.play(bean.videoUrl, videoListener);
        videoView.resume();
    }

    /**
     * soundOn starts false, so the first tap turns sound on. The icon and the video sound are
     * switched together.
     */
    private void toggleSound() {
        soundOn = !soundOn;

        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setSoundOn(true);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setSoundOn(false);
        }
    }

    private void startCountdown() {
        layoutMain.setVisibility(View.VISIBLE);

        // The timer is created once per request, so later calls only make the layout visible. Its
        // constructor also shows the skip button.
        if (countdownTimer == null) {
            // For example, countdownSeconds 3 gives a 3000 ms timer ticking every 1000 ms.
            countdownTimer = new CountdownTimer(1000L * countdownSeconds, 1000L);
            countdownTimer.start();
        }
    }

    /**
     * close runs first, so the close report and onClose happen before the timer is cancelled and
     * any video is stopped.
     */
    final void onSkip() {
        close();

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (bean != null && bean.creativeType == 8) {
            videoView.stop();
        }
    }

    final void onAdClick() {

        if (bean == null || reportEvent == null) {
            return;
        }
        // Macros are replaced before reportClick so the click report uses the substituted URLs.
        bean.clickUrls = ReportHelper2.replaceMacros(bean.clickUrls, bean);
        bean.reportUrls = ReportHelper2.replaceMacros(bean.reportUrls, bean);
        adClicked = true;
        reportEvent.reportClick(bean);

        // A deep link that opens ends the flow with onAdClicked(true). A fail report is sent only
        // when a deep link was present.
        if (!AdLauncher.checkDeepLink(context, bean.deepLink)) {
            reportEvent.reportDeepLinkSuccess(bean);
            notifyClicked(true);
            return;
        }

        if (!StringUtil.isEmpty(bean.deepLink)) {
            reportEvent.reportDeepLinkFail(bean);
        }
        boolean isThirdPartyAd = false;
        // GDT ads are launched through FlashService. All other ads go through AdLauncher with
        // FlashService as the target class.
        if (PlatformGDT.isGdtAd(bean)) {
            FlashService.launch(bean, reportEvent);
        } else {
            int actionType = bean.getActionType();
            // Action types 2 and 3 make onAdClicked report true. The GDT branch always reports
            // false.
            if (actionType == 2 || actionType == 3) {
                isThirdPartyAd = true;
            }
            AdLauncher.launch(context, bean, reportEvent, FlashService.class);
        }

        notifyClicked(isThirdPartyAd);
    }


    private void notifyLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Android CountDownTimer that updates the skip label every interval and closes the ad at the
     * end.
     */
    private class CountdownTimer extends CountDownTimer {

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            skipButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            // Hides the skip button and closes unless the ad was clicked, so after a click the
            // caller has to close or skip.
            this.cancel();
            skipButton.setVisibility(View.GONE);

            if (!adClicked) {
                close();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds rounded up: 2999 ms gives 2 + 1 = 3 and shows 跳过3s, and 999 ms
            // shows 跳过1s.
            skipButton.setText("跳过" + (millisUntilFinished / 1000 + 1) + "s");
        }
    }

    /**
     * The close report is sent at most once, but onClose is called on every call.
     */
    final void close() {
        reportClose();
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onFailure(int requestId, int errorCode, String reason) {
        notifyError(ErrorFactory.create(errorCode, reason));
    }

    /**
     * Fails with NO_DATA unless there is a bean with a video URL for type 8, or an image URL for
     * other types.
     */
    @Override
    public void onSuccess(int requestId, String content) {
        List<FlashBean> beans = FlashBean.parseList(content);

        if (beans == null || beans.isEmpty()) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }

        bean = beans.get(0);

        if (bean == null || (bean.creativeType == 8 ?
                StringUtil.isEmpty(bean.videoUrl)
                : StringUtil.isEmpty(bean.getImageUrl())
        )) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }

        // skipTime values 1 to 4 are kept. 0, negative values and anything 5 or higher use 5, for
        // example 7 becomes 5.
        if (bean.skipTime > 0 && bean.skipTime < maxSkipSeconds) {
            countdownSeconds = bean.skipTime;
        } else {
            countdownSeconds = maxSkipSeconds;
        }

        // adType 1 and the screen size are stored on the bean before reportEvent is built and the
        // show is reported.
        bean.adType = 1;
        bean.screenWidth = DeviceUtils.getScreenWidth();
        bean.screenHeight = DeviceUtils.getScreenHeight();
        reportEvent = new FlashReportEvent(bean.adType);
        notifyLoaded();
        reportAndShow();
    }

    /**
     * Resets the click and close flags and the countdown, and replaces the listener for each new
     * request.
     */
    public void requestAd(String appId, String placementId, SplashListener listener) {
        adClicked = false;
        closeReported = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        this.listener = listener;
        // This view is the callback, so the result arrives in onSuccess or onFailure.
        AdRequester.getInstance().requestAd(appId, placementId, this);
    }

    /**
     * Callbacks to the host. onShow is called on every window visibility change, not only when the
     * view becomes visible.
     */
    public interface SplashListener {
        void onError(int code, String reason);

        void onShow();

        void onAdLoaded();

        void onClose();

        void onAdClicked(boolean isThirdPartyAd);
    }

    private void notifyWindowVisible() {
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * Records down and up on the bean, then dispatches normally so click handling still works.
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
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The skip button closes the ad, the image and bottom bar count as ad clicks, and the sound
     * button toggles audio.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_time) {
            onSkip();
        } else if (id == R.id.iv_flash || id == R.id.layout_bottom) {
            onAdClick();
        } else if (id == R.id.bn_sound) {
            toggleSound();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached only, so the bus never keeps a view that is off the screen.
        EventBus.getInstance().register(eventListener);
    }

    /**
     * Also cancels the countdown and stops the video, including for image ads.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("splash", "splash:onDetachedFromWindow");
        EventBus.getInstance().unregister(eventListener);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        videoView.stop();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.debug("splash", "splash:onWindowVisibilityChanged=" + visibility);
        // Called for every visibility value, including hidden ones.
        notifyWindowVisible();
    }
}
