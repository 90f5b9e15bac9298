/*
 * Wraps an Android MediaPlayer that lives on its own HandlerThread. openSource starts the thread
 * and posts a prepare task, and start, pause, sound settings and release are each posted there as
 * tasks. Every MediaPlayer callback is logged and posted to mainHandler as a small task that calls
 * the host view or the event listener, so those run on the thread that created this object. A
 * Timer polls the position and posts progress only when its whole percent grows. release detaches
 * the current player and thread at once and hands them to a posted release task, so a new open can
 * begin right away.
 */
package com.calsator.libs.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import com.calsator.libs.AppContextHolder;
import com.calsator.libs.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放类
 */

public class VideoPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = VideoPlayer.class.getSimpleName();
    /**
     * Null until the prepare task runs on the player thread and again after release; start, pause,
     * setSoundOn and isPlaying check it.
     */
    MediaPlayer mediaPlayer;
    /*播放事件回调*/
    VideoViewListener host;
    /*事件回调*/
    VideoEventListener2 listener;
    /*视频上画布*/
    SurfaceTexture surfaceTexture;
    /*进度定时器*/
    protected Timer progressTimer;
    protected ProgressTask progressTask;
    /*当前进度*/
    int lastProgress = -1;
    /**
     * Built with the object, so callbacks land on the thread that constructed it, and that thread
     * needs a Looper.
     */
    Handler mainHandler = new Handler();
    /*播放器线程*/
    private HandlerThread playerThread;
    /*播放器句柄*/
    private Handler playerHandler;
    /*音频管理*/
    private AudioManager audioManager;

    public VideoPlayer(VideoViewListener host) {
        this.host = host;
    }

    private void requestAudioFocus() {
        // Focus is requested only while audioManager is still null, which is the first open; later
        // opens reuse the manager without asking again.
        if (audioManager == null) {
            audioManager = (AudioManager) AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    final void resetPosition() {
        // A value of -1 lets a first progress of 0 pass the timer's increase check.
        lastProgress = -1;
    }

    protected void openSource(String videoUrl, SurfaceTexture surfaceTexture, VideoEventListener2 listener) {
        resetPosition();
        // Progress state and the timer are reset before the new source starts, so progress from an
        // earlier source is not posted.
        stopProgressTimer();
        this.surfaceTexture = surfaceTexture;
        this.listener = listener;
        requestAudioFocus();
        // Each open makes a new thread and handler; MyVideoView.play releases first, which hands
        // the previous thread to a release task.
        playerThread = new HandlerThread("MyVideo");
        playerThread.start();
        playerHandler = new Handler(playerThread.getLooper());
        playerHandler.post(new PlayerPrepareTask(this, videoUrl));
    }

    public void setSoundOn(boolean soundOn) {
        // Has no effect until the media player exists.
        if (playerHandler != null && mediaPlayer != null) {
            playerHandler.post(new SetMutedTask(this, soundOn));
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void start() {
        // Does nothing until the prepare task has created the media player.
        if (mediaPlayer != null && playerHandler != null && playerThread != null) {
            playerHandler.post(new PlayerStartTask(this));
        }
    }

    protected void pause() {
        if (mediaPlayer != null && playerHandler != null && playerThread != null) {
            playerHandler.post(new PlayerPauseTask(this));
        }
    }

    protected void release() {
        resetPosition();
        stopProgressTimer();
        // An open whose prepare task has not made the MediaPlayer yet is released too: its thread
        // runs the prepare task first, then the release task.
        if (playerHandler != null && playerThread != null) {
            HandlerThread releasedThread = playerThread;
            // The current player and thread are captured so the posted task frees exactly these,
            // even after a new open replaces the fields.
            MediaPlayer releasedPlayer = mediaPlayer;
            surfaceTexture = null;
            playerHandler.post(new PlayerReleaseTask(this, releasedPlayer, releasedThread));
            // Pending main-thread callbacks, such as progress or completion, are dropped so they
            // don't reach the view after release.
            mainHandler.removeCallbacksAndMessages(null);
            // Clearing the fields makes start, pause and setSoundOn do nothing until the next
            // open.
            mediaPlayer = null;
            playerThread = null;
        }
    }

    public void startProgressTimer() {
        // A running timer is cancelled first so that only one polls at a time; a cancelled Timer
        // can't be reused, hence a new one each time.
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressTask();
        // Polls every 170 ms, starting at once.
        progressTimer.schedule(progressTask, 0, 170);
    }

    public void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        Logger.debug(TAG, "onBufferingUpdate:" + percent);
        mainHandler.post(new PlayerBufferingTask(this, percent));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.debug(TAG, "onCompletion");
        mainHandler.post(new PlayerCompletionTask(this));
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        Logger.debug(TAG, "onError:" + what + "=" + extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        mainHandler.post(new PlayerErrorCallbackTask(this, what, extra));
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        Logger.debug(TAG, "onInfo:" + what + "=" + extra);
        mainHandler.post(new PlayerInfoTask(this, what, extra));
        // Returning false reports the info as not handled; the host only logs it.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.debug(TAG, "onPrepared");
        mainHandler.post(new PlayerPreparedTask(this));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Logger.debug(TAG, "onSeekComplete");
        mainHandler.post(new PlayerSeekCompleteTask(this));
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Logger.debug(TAG, "onVideoSizeChanged:" + width + "=" + height);
        mainHandler.post(new PlayerVideoSizeTask(this, width, height));
    }

    /**
     * 进度条记录
     */
    public class ProgressTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's thread and skips polling when nothing is playing, e.g. while
            // paused.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                // A zero duration is divided as 1 to avoid dividing by zero; position 4500 of a
                // 15000 ms duration gives round(30.0) = 30.
                int progress = Math.round(position * 100.0F / (duration == 0 ? 1 : duration));
                // Only rising values up to 100 are posted, so repeated or falling percentages
                // aren't sent; resetPosition lowers the floor again.
                if (progress > lastProgress && progress <= 100) {
                    lastProgress = progress;
                    mainHandler.post(new ProgressUpdateTask(VideoPlayer.this, duration, position));
                }
            }
        }
    }
}
