/*
 * Feeds VideoActivity's player callbacks back into the activity. Prepared binds the bean's texts
 * and posts reward state 7. Progress tracks the elapsed seconds and the countdown. Completion
 * posts reward state 6, sets playState 2 and shows the end card, while start sets playState 1.
 * Pause, start and completion copy the elapsed time into the bean before reporting. Clicks on the
 * video follow the same skip rule as the activity's action buttons.
 */
package com.calsator.libs.ui.activity;

import android.view.View;

import com.calsator.libs.utils.Logger;
import com.calsator.libs.widget.video.VideoEventListener2;

class VideoActivityListener implements VideoEventListener2 {

    //已播放的时间
    private int elapsedTime;

    //持有方
    final VideoActivity activity;

    VideoActivityListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
        this.elapsedTime = 0;
    }

    @Override
    public void onPrepared() {
        //绑定数据
        activity.bindData(activity.videoBean);
        //发送奖励状态
        activity.sendRewardEvent(7);
    }

    @Override
    public void onVideoSize(int width, int height) {
    }

    @Override
    public void onError(String msg) {
        // The end card is shown before the error is reported, so a failed video still leads to the
        // end image or the target page.
        activity.updateEndCard();
        activity.reportEvent.reportError(activity.videoBean);
    }

    /**
     * Setting playState to 2 unlocks clicks when skipping is not allowed. replayCount is bumped
     * here, so onStarted reports a replay only from the second completion onward.
     */
    @Override
    public void onCompletion() {
        //已播放的时间
        activity.videoBean.playedTime = "" + elapsedTime;
        //当前的完成情况
        activity.videoBean.completed = 1;

        activity.sendRewardEvent(6);
        activity.playState = 2;
        activity.replayCount++;
        //上报
        activity.reportEvent.reportComplete(activity.videoBean);
        activity.updateEndCard();
    }

    @Override
    public void onVideoClick() {
        // Passes when skipping is allowed or playback has finished. With allowSkip false and
        // playState 1, the toast is shown instead.
        if ((!activity.videoBean.allowSkip && activity.playState == 2) || (activity.videoBean.allowSkip)) {
            //上报点击事件
            activity.reportEvent.reportClick(activity.videoBean);
            //奖励事件
            activity.sendRewardEvent(4);
            //是否进行下载
            activity.startDownload();
        } else {
            //提示
            activity.showToast("请先播放完视频");
        }
    }

    /**
     * Elapsed time is duration minus remaining, so 30 and 12 give 18. The "<remaining>s" text is
     * set even at 100 percent, when the view is hidden.
     */
    @Override
    public void onProgress(int percent, int remaining, int duration) {
        Logger.debug("AdDebug", "onProgress=" + percent + "=" + remaining + "=" + duration);
        //已播放的时间
        elapsedTime = duration - remaining;
        if (percent != 100) {
            //显示
            activity.timeText.setVisibility((remaining > 0) ? View.VISIBLE : View.GONE);
        } else {
            //进行隐藏
            activity.timeText.setVisibility(View.GONE);
        }
        //修改时间
        activity.timeText.setText(remaining + "s");
        //进行上报
        activity.reportEvent.reportProgress(activity.videoBean, percent);
    }

    /**
     * completed is 1 only if the elapsed-seconds string equals totalDuration exactly. For example,
     * "30" against "30" gives 1, and anything else gives 0.
     */
    @Override
    public void onPaused() {
        activity.videoBean.playedTime = "" + elapsedTime;
        if (activity.videoBean.playedTime.equals(activity.videoBean.totalDuration)) {
            activity.videoBean.completed = 1;
        } else {
            activity.videoBean.completed = 0;
        }
        activity.videoBean.eventType = 2;
        //上报事件
        activity.reportEvent.reportPause(activity.videoBean);
    }

    /**
     * reportResume is sent on every start, including the first. When replayCount is above 1,
     * eventType becomes 3 and a replay is also reported. playState is set to 1 last.
     */
    @Override
    public void onStarted() {
        activity.videoBean.playedSeconds = elapsedTime;
        if (elapsedTime > 1) {//>1的play进度，不是auto play
            activity.videoBean.playFlag = 0;
        } else {//=1的play进度，是auto play
            activity.videoBean.playFlag = 1;
        }
        //上报状态
        activity.reportEvent.reportStart(activity.videoBean);
        activity.reportEvent.reportResume(activity.videoBean);
        if (activity.replayCount > 1) {//play结束过的,是reply
            activity.videoBean.eventType = 3;
            activity.reportEvent.reportReplay(activity.videoBean);
        }
        activity.playState = 1;
    }
}
