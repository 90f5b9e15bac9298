/*
 * Drives a DialogAdvertActivity's video. It sizes the video view once, from a width cap of 80% and
 * a height cap of 70% of the screen, keeping the video's aspect ratio. It turns playback callbacks
 * into reports. The paused flag set in onPaused makes later starts also report a resume, and
 * completion clears it and opens the landing page.
 */
package com.calsator.libs.ui.activity;

import android.widget.FrameLayout;

import com.calsator.libs.utils.DeviceUtils;
import com.calsator.libs.widget.video.VideoEventListener2;

class DialogVideoListener implements VideoEventListener2 {

    /**
     * The caps are taken from the screen size once, at construction. For example, a 1080x1920
     * screen gives 864 by 1344.
     */
    int maxWidth;
    int maxHeight;
    //持有方
    final DialogAdvertActivity activity;
    private boolean paused;
    /**
     * Set on the first onVideoSize call, so later size callbacks leave the layout alone.
     */
    private boolean sized;

    DialogVideoListener(DialogAdvertActivity dialogAdvertActivity) {
        this.activity = dialogAdvertActivity;
        this.maxWidth = (int) (DeviceUtils.getScreenWidth() * 0.8d);
        this.maxHeight = (int) (DeviceUtils.getScreenHeight() * 0.7d);
        this.paused = false;
        this.sized = false;
    }

    @Override
    public void onPrepared() {
        // Posts the same event 6 that DrawableTarget posts once the image is ready.
        activity.postEvent(6);
    }

    /**
     * A wide or square video takes maxWidth with a scaled height, and a tall one takes maxHeight
     * with a scaled width. With caps of 864x1344, a 1280x720 video gets 864x486 and a 720x1280
     * video gets 756x1344. A dimension below 1 falls back to the full caps.
     */
    @Override
    public void onVideoSize(int width, int height) {
        //只调整一次
        if (!sized) {
            sized = true;
            //宽度 高度 其中一个不满足最小要求
            if (width < 1 || height < 1) {
                activity.videoView.setLayoutParams(new FrameLayout.LayoutParams(this.maxWidth, this.maxHeight));
            } else {
                //如果 宽》=高  设layout宽高
                if (width >= height) {
                    //按照比率，设置高度
                    int ratioHeight = (int) (maxWidth * height * 1.0F / width);
                    //修改宽高
                    activity.videoView.setLayoutParams(new FrameLayout.LayoutParams(this.maxWidth, ratioHeight));
                } else {
                    //按照比率，设置宽度
                    int ratioWidth = (int) (maxHeight * width * 1.0F / height);
                    //设置布局的宽高
                    activity.videoView.setLayoutParams(new FrameLayout.LayoutParams(ratioWidth, this.maxHeight));
                }
            }
        }
    }

    /**
     * The player is paused before the error is reported, so playback does not continue past the
     * failure.
     */
    @Override
    public void onError(String msg) {
        //停止播放
        activity.videoView.pause();
        //进行上报错误
        activity.reportEvent.reportError(activity.bean);
    }

    /**
     * Completion clears paused, so a replay's first start is not also reported as a resume.
     */
    @Override
    public void onCompletion() {
        //上报播放完成
        activity.reportEvent.reportComplete(activity.bean);
        activity.openLandingPage();
        paused = false;
    }

    @Override
    public void onVideoClick() {
        activity.handleAdClick();
    }

    @Override
    public void onProgress(int percent, int remaining, int duration) {
        activity.reportEvent.reportProgress(activity.bean, percent);
    }

    @Override
    public void onPaused() {
        paused = true;
        activity.reportEvent.reportPause(activity.bean);
    }

    /**
     * Re-applies the activity's sound setting on every start. Since paused is cleared only on
     * completion, every start after a first pause reports a resume.
     */
    @Override
    public void onStarted() {
        activity.videoView.setSoundOn(activity.soundOn);
        activity.reportEvent.reportStart(activity.bean);
        if (paused) {
            activity.reportEvent.reportResume(activity.bean);
        }
    }
}
