/*
 * Drives a splash ad from its video's events. On start it records that a start was reported,
 * applies the sound setting and reports the start. On completion it reports completion and closes
 * the splash unless the ad was clicked. An error or a tap pauses the video and hands off to the
 * view's skip or click handling. Progress updates rewrite the skip button's countdown label and
 * close the splash early once the countdown runs out.
 */
package com.calsator.libs.widget;

import android.view.View;

import com.calsator.libs.widget.video.VideoEventListener2;

/**
 * 描述：开屏广告视频
 */

class SplashVideoListener implements VideoEventListener2 {

    final SplashAdView splashAdView;

    SplashVideoListener(SplashAdView splashAdView) {
        this.splashAdView = splashAdView;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onVideoSize(int width, int height) {

    }

    @Override
    public void onStarted() {
        splashAdView.reportStarted = true;
        // Sound is set here because VideoPlayer.setSoundOn does nothing until its media player
        // exists, and it does by the time playback starts.
        splashAdView.videoView.setSoundOn(splashAdView.soundOn);
        splashAdView.reportEvent.reportStart(splashAdView.bean);
    }

    @Override
    public void onCompletion() {
        splashAdView.reportStarted = false;
        splashAdView.reportEvent.reportComplete(splashAdView.bean);
        // A clicked ad leaves the splash open here.
        if (!splashAdView.adClicked) {
            splashAdView.close();
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onError(String msg) {
        splashAdView.reportStarted = false;
        splashAdView.videoView.pause();
        splashAdView.onSkip();
    }

    @Override
    public void onVideoClick() {
        splashAdView.reportStarted = false;
        splashAdView.videoView.pause();
        splashAdView.onAdClick();
    }

    @Override
    public void onProgress(int percent, int remaining, int total) {
        // With under one second remaining, the label is left as it was.
        if (remaining < 1)
            return;
        if (total > splashAdView.countdownSeconds) {
            // For a video longer than the countdown the label counts down from countdownSeconds,
            // e.g. countdown 5, total 15, remaining 12 gives 5 - (15 - 12) = 2; at 0 or below
            // playback stops and the skip button hides.
            int secondsLeft = splashAdView.countdownSeconds - (total - remaining);
            if (secondsLeft < 1) {
                splashAdView.videoView.pause();
                splashAdView.skipButton.setVisibility(View.GONE);
                if (!splashAdView.adClicked) {
                    splashAdView.close();
                }
            }
            splashAdView.skipButton.setText("跳过" + secondsLeft + "s");
            return;
        }
        // A video no longer than the countdown shows the remaining seconds as the label.
        splashAdView.skipButton.setText("跳过" + remaining + "s");
    }
}
