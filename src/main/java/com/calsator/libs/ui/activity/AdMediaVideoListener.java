/*
 * Turns an AdMediaVideoActivity's player callbacks into reports and screen changes. Progress
 * callbacks keep the elapsed seconds and the countdown text. Pause, start and completion copy that
 * time into the activity's bean before reporting. The private paused flag links onPaused to a
 * later onStarted so that a resume is reported. Completion bumps the activity's replayCount, which
 * onStarted checks to report replays.
 */
package com.calsator.libs.ui.activity;

import android.view.View;

import com.calsator.libs.widget.video.VideoEventListener2;

class AdMediaVideoListener implements VideoEventListener2 {

    //已播放的时间
    private int elapsedTime;
    final AdMediaVideoActivity activity;
    //是否暂停过
    private boolean paused;

    AdMediaVideoListener(AdMediaVideoActivity adMediaVideoActivity) {
        this.activity = adMediaVideoActivity;
        this.elapsedTime = 0;
        this.paused = false;
    }

    @Override
    public void onPrepared() {
    }

    /**
     * Landscape is locked only when the width exceeds the height by more than 100. For example,
     * 1280x720 (difference 560) locks, while 800x720 (difference 80) does not. The landscape check
     * stops a repeat lock.
     */
    @Override
    public void onVideoSize(int width, int height) {
        //宽比高大出100以上时
        if (width - height > 100 && !activity.landscape) {
            //进行判断来改变方向
            activity.lockLandscape();
        }
    }

    @Override
    public void onError(String error) {
        //出错 进行上报
        activity.reportEvent.reportError(activity.bean);
    }

    @Override
    public void onCompletion() {
        //已播放的时间
        activity.bean.playedTime = "" + elapsedTime;
        //进度已经完成
        activity.bean.completed = 1;
        // Clearing the flag keeps the start of a replay after completion from also being reported
        // as a resume.
        paused = false;
        //上报播放结束
        activity.reportEvent.reportComplete(activity.bean);
        //事件的投递
        activity.postEvent(80002);
        // Each completion adds one. onStarted reports a replay only when the count is above 1, so
        // the start after the first completion is not reported as one, but the start after the
        // second is.
        activity.replayCount++;
        activity.openLandingPage();
    }

    @Override
    public void onVideoClick() {
        activity.handleClick();
    }

    /**
     * Elapsed time is duration minus remaining, so 30 and 12 give 18 seconds. At 100 percent the
     * countdown is hidden. Otherwise it shows "<remaining>s" while remaining is above 0.
     */
    @Override
    public void onProgress(int progress, int remaining, int duration) {
        //已播放的时间
        elapsedTime = duration - remaining;
        //上报进度
        activity.reportEvent.reportProgress(activity.bean, progress);
        if (progress == 100) {
            activity.timeText.setVisibility(View.GONE);
        } else {
            activity.timeText.setVisibility(remaining > 0 ? View.VISIBLE : View.GONE);
            activity.timeText.setText(remaining + "s");
        }
    }

    /**
     * playedTime is compared as a string with durationText, so completed is 1 only when the two
     * texts match exactly, as "30" and "30" do. eventType is set to 2 before reportPause reads the
     * bean.
     */
    @Override
    public void onPaused() {
        activity.bean.playedTime = "" + elapsedTime;
        if (activity.bean.playedTime.equals(activity.bean.durationText)) {
            activity.bean.completed = 1;
        } else {
            activity.bean.completed = 0;
        }
        paused = true;
        activity.bean.eventType = 2;
        //上报事件
        activity.reportEvent.reportPause(activity.bean);
    }

    /**
     * playFlag is 0 when more than 1 second had elapsed before this start, and 1 otherwise. The
     * flag paused is not cleared here, so after one pause every later start until completion
     * reports a resume.
     */
    @Override
    public void onStarted() {
        //播放时间
        activity.bean.playedSeconds = elapsedTime;
        if (elapsedTime > 1) {//>1的play进度，不是auto play
            activity.bean.playFlag = 0;
        } else {//=1的play进度，是auto play
            activity.bean.playFlag = 1;
        }
        //上报play事件
        activity.reportEvent.reportStart(activity.bean);
        activity.postEvent(80001);
        if (activity.replayCount > 1) {//play结束过的,是reply
            activity.reportEvent.reportReplay(activity.bean);
        }
        if (paused) {//暂停过的,是resume
            activity.reportEvent.reportResume(activity.bean);
        }
    }
}
