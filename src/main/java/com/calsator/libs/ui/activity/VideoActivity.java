/*
 * Runs a full-screen rewarded video ad. onCreate reads a VideoBean from the intent, binds the
 * views and starts playback. VideoActivityListener feeds player callbacks back into bindData,
 * updateEndCard and startDownload, and into the shared playState and replayCount fields. Reward
 * states are posted on EventBus through one reused RewardVideoCallbackEvent: 4 on click, 5 on
 * close, 6 on completion and 7 when prepared. Clicks on the description, the detail button or the
 * end image start a download through VideoService or open WebAdActivity. They do so only after
 * playback ends, unless the bean allows skipping.
 */
package com.calsator.libs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.callback.AdEventListener2;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.utils.AdLauncher;
import com.calsator.libs.utils.DeviceUtils;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.event.RewardVideoCallbackEvent;
import com.calsator.libs.report.ReportHelper2;
import com.calsator.libs.report.VideoReportEvent;
import com.calsator.libs.service.VideoService;
import com.calsator.libs.ui.dialog.ConfirmDialog;
import com.calsator.libs.widget.video.MyVideoView;

public class VideoActivity extends Activity implements View.OnClickListener {

    private TextView titleText, descText;
    private View descLayout;
    private ImageButton closeButton;

    private ImageView iconView, endImageView;
    private Button detailButton;
    private ImageButton soundButton;

    /**
     * Package-private so the listener classes can drive the player and the countdown text
     * directly.
     */
    MyVideoView videoView;
    TextView timeText;

    //status of whether sound is on or off, default is true
    private boolean soundOn = true;
    VideoBean videoBean;

    //replay time
    int replayCount;
    //playing status的state, 0: 未play, 1： 正play, 2: play结束
    int playState = 0;
    /**
     * Created only after a non-null bean is read, so it stays null when initData returns early.
     * startDownload and onDestroy check for this.
     */
    VideoReportEvent reportEvent;

    /**
     * Set to true whenever startDownload or updateEndCard opens the target page in WebAdActivity.
     */
    private boolean webOpened;
    /**
     * Message for the exit confirmation dialog, from the close_desc extra. It may be null.
     */
    private String closeDesc;
    /**
     * A single event object reused for every reward post. Its last state lets onDestroy skip a
     * second close post.
     */
    private RewardVideoCallbackEvent rewardEvent;

    /**
     * Both listeners hold this activity. eventListener is registered in initData and unregistered
     * in onDestroy.
     */
    private com.calsator.libs.widget.video.VideoEventListener2 videoListener = new VideoActivityListener(this);
    private AdEventListener2 eventListener = new VideoEventListener2(this);

    /**
     * Registration happens before the bean check, so onDestroy's unregister pairs with it even
     * when a missing bean makes this finish. finish() does not stop onCreate, so initViews and
     * startVideo still run, and loadVideo then finishes again on the null bean.
     */
    private void initData() {
        EventBus.getInstance().register(eventListener);
        Intent intent = this.getIntent();

        videoBean = (VideoBean) intent.getSerializableExtra("bean");
        closeDesc = intent.getStringExtra("close_desc");
        if (videoBean == null) {
            finish();

            return;
        }
        reportEvent = new VideoReportEvent();

        // The screen size is written into the bean before any report is made with it.
        videoBean.width = DeviceUtils.getScreenWidth();
        videoBean.height = DeviceUtils.getScreenHeight();
    }

    private void initViews() {
        timeText = findViewById(R.id.tv_time);
        closeButton = findViewById(R.id.bn_close);
        videoView = findViewById(R.id.video_view);
        endImageView = findViewById(R.id.iv_video_end);

        descLayout = findViewById(R.id.layout_desc);

        iconView = findViewById(R.id.iv_icon);
        titleText = findViewById(R.id.tv_title);
        descText = findViewById(R.id.tv_desc);

        detailButton = findViewById(R.id.bn_detail);
        soundButton = findViewById(R.id.bn_sound);

        //初始上去时候都是不需要show出来的
        detailButton.setVisibility(View.GONE);
        // The detail button, end image and description row stay hidden until bindData or
        // updateEndCard shows them.
        endImageView.setVisibility(View.GONE);
        descLayout.setVisibility(View.GONE);

        closeButton.setOnClickListener(this);
        descLayout.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        endImageView.setOnClickListener(this);
    }

    //发送奖励状态，4：点击，5：关闭，6：播放完成
    void sendRewardEvent(int state) {
        // The event is created lazily once and then mutated for later states. A subscriber that
        // keeps the posted object sees its state change on the next post.
        if (rewardEvent == null) {
            rewardEvent = new RewardVideoCallbackEvent();
        }
        rewardEvent.setState(state);
        EventBus.getInstance().post(rewardEvent);
    }

    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from the listener's onPrepared. Null title and description become empty strings, so
     * setText and the emptiness check treat them alike. The description row shows when either the
     * title or the icon URL is non-empty. The icon shows only with an icon URL. The detail button
     * becomes visible in both branches, labelled with buttonText or, when that is empty, with a
     * download or detail label chosen by directDownload.
     */
    final void bindData(VideoBean bean) {
        if (bean == null) {
            finish();
            return;
        }
        String title = bean.title == null ? "" : bean.title;
        String desc = bean.desc == null ? "" : bean.desc;

        titleText.setText(title);
        descText.setText(desc);
        //title and icon都为空，隐藏底部
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(bean.iconUrl)) {
            descLayout.setVisibility(View.GONE);
        } else {
            descLayout.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(bean.iconUrl)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }

        Glide.with(this).load(bean.iconUrl).into(iconView);

        if (StringUtil.isEmpty(bean.buttonText)) {
            detailButton.setVisibility(View.VISIBLE);
            detailButton.setText(videoBean.directDownload ? R.string.qys_download_app : R.string.qys_look_detail);
        } else {
            detailButton.setVisibility(View.VISIBLE);
            detailButton.setText(bean.buttonText);
        }
    }

    private void startVideo() {
        loadVideo(videoBean);
    }

    /**
     * The condition reduces to "allowSkip, or playState 2". With allowSkip false and playState 1
     * (playing), the toast appears instead of a click report. VideoActivityListener.onVideoClick
     * repeats the same rule.
     */
    private void onActionClicked() {
        if ((!videoBean.allowSkip && playState == 2) || (videoBean.allowSkip)) { //2:play结束
            reportEvent.reportClick(videoBean);
            sendRewardEvent(4);
            startDownload();
        } else {
            showToast("请先播放完视频");
        }
    }

    /**
     * isHtml sets type 1, which makes WebAdActivity load url as inline markup instead of an
     * address. finish becomes is_finish, which makes WebAdActivity report a close on the model's
     * report event rather than post an HtmlEvent.
     */
    private void openWebAd(String url, boolean isHtml, boolean finish) {
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", url);
        if (isHtml) {
            intent.putExtra("type", 1);
        }
        if (videoBean != null) {
            intent.putExtra("bean", videoBean.toAdvertModel(reportEvent));
        }
        intent.putExtra("is_finish", finish);
        reportEvent.reportWebOpen(videoBean);
        startActivity(intent);
    }

    /**
     * The cover goes into the player's cover view, and playback starts with videoListener so that
     * its callbacks reach this activity. reportShow is sent once per call.
     */
    private void loadVideo(VideoBean bean) {
        if (bean == null) {
            finish();
            return;
        }
        Glide.with(this).load(bean.coverUrl).into(videoView.getCover());
        videoView.play(bean.videoUrl, videoListener);
        videoView.setSoundOn(soundOn);
        videoView.resume();

        reportEvent.reportShow(videoBean);
    }

    /**
     * Pauses before showing the dialog. CloseDialogListener resumes on cancel and finishes on
     * confirm.
     */
    private void showExitDialog() {
        videoView.pause();
        ConfirmDialog.create(this, closeDesc, new CloseDialogListener(this)).show();
    }

    /**
     * Flips soundOn, then keeps the icon, the player and the report in step with the new value.
     */
    private void toggleSound() {
        soundOn = !soundOn;
        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setSoundOn(true);
            reportEvent.reportSoundOn(videoBean);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setSoundOn(false);
            reportEvent.reportSoundOff(videoBean);
        }
    }

    /**
     * Stops when the bean or reporter is missing. Reports a launch failure and stops when
     * AdLauncher.canLaunch refuses the package. Reports a download start when a package name
     * exists. A direct download needs downloadUrl. Otherwise targetUrl gets its macros replaced
     * and is stored back on the bean. A URL not ending in .apk opens in WebAdActivity, while an
     * .apk URL becomes downloadUrl. Only then does VideoService.launch run.
     */
    final void startDownload() {
        if (videoBean == null || reportEvent == null) {
            return;
        }
        if (!AdLauncher.canLaunch(this, videoBean.packageName)) {
            reportEvent.reportLaunchFailed(videoBean);

            return;
        }
        if (!StringUtil.isEmpty(videoBean.packageName)) {
            reportEvent.reportDownloadStart(videoBean);
        }

        if (videoBean.directDownload) {
            if (StringUtil.isEmpty(videoBean.downloadUrl)) {
                return;
            }
        } else {
            if (StringUtil.isEmpty(videoBean.targetUrl)) {
                return;
            }
            videoBean.targetUrl = ReportHelper2.replaceMacros(videoBean.targetUrl, videoBean);
            if (!videoBean.targetUrl.endsWith(".apk")) {
                webOpened = true;
                openWebAd(videoBean.targetUrl, false, false);

                return;
            }
            videoBean.downloadUrl = videoBean.targetUrl;
        }
        VideoService.launch(videoBean, reportEvent);
    }

    /**
     * Called on completion and on error. Without an endUrl, an empty, direct-download or .apk
     * target shows the cover image as a static end card, and any other target opens as a page with
     * is_finish set. With an endUrl, endType 1 shows that image in place of the video, 2 opens it
     * as inline HTML and 3 opens it as a page. Any other endType changes nothing.
     */
    final void updateEndCard() {
        if (videoBean == null) {
            return;
        }
        if (StringUtil.isEmpty(videoBean.endUrl)) {
            if (StringUtil.isEmpty(videoBean.targetUrl) || videoBean.directDownload || videoBean.targetUrl.endsWith(".apk")) {
                endImageView.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                Glide.with(this).load(videoBean.coverUrl).into(endImageView);
            } else {
                videoBean.targetUrl = ReportHelper2.replaceMacros(videoBean.targetUrl, videoBean);
                webOpened = true;
                openWebAd(videoBean.targetUrl, false, true);
            }
            return;
        }
        //endType 1:静态图片 2:Html 3:网页
        switch (videoBean.endType) {
            case 1:
                endImageView.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                Glide.with(this).load(videoBean.endUrl).into(endImageView);
                break;
            case 2:
                endImageView.setVisibility(View.GONE);
                soundButton.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);

                openWebAd(videoBean.endUrl, true, false);
                break;
            case 3:
                endImageView.setVisibility(View.GONE);
                soundButton.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                openWebAd(videoBean.endUrl, false, false);
                break;
        }

    }

    /**
     * Records each down and up on the bean before normal dispatch, so touches over any child view
     * are included. Other actions, such as moves, are ignored.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (videoBean != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    videoBean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    videoBean.recordTouch(ev, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * While playing, back only pauses and asks for confirmation. Otherwise the player stops, close
     * state 5 is posted and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (videoView.isPlaying()) {
            showExitDialog();
        } else {
            videoView.stop();
            sendRewardEvent(5);
            super.onBackPressed();
        }
    }

    /**
     * The close button mirrors the back handling. The description row, detail button and end image
     * all go to onActionClicked.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bn_close) {
            if (videoView.isPlaying()) {
                showExitDialog();
            } else {
                sendRewardEvent(5);
                finish();
            }
        } else if (id == R.id.bn_sound) {
            toggleSound();
        } else if (id == R.id.layout_desc || id == R.id.bn_detail || id == R.id.iv_video_end) {
            onActionClicked();
        }
    }

    /**
     * initData must run first because startVideo plays videoBean, and initViews must run before
     * startVideo because loadVideo uses videoView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_activity_video);
        initData();
        initViews();
        startVideo();
    }

    @Override
    protected void onDestroy() {
        // Stops playback first. Close state 5 is still posted when the last state was something
        // else, such as 6 after completion, or when nothing was posted at all.
        videoView.stop();
        // A close button or back press has already posted the close.
        if (rewardEvent == null || rewardEvent.getState() != 5) {
            sendRewardEvent(5);
        }
        EventBus.getInstance().unregister(eventListener);
        // reportEvent is null when initData found no bean, so the destroy report is skipped in
        // that case.
        if (reportEvent != null) {
            reportEvent.reportDestroy(videoBean);
        }
        super.onDestroy();
    }

    /**
     * Playback pauses whenever the activity leaves the foreground, and onResume continues it
     * through resumeIfPaused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resumeIfPaused();
    }

}
