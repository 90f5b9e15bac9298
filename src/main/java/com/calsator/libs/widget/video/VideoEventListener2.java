/*
 * Playback events a video view reports to its user. Example: ProgressUpdateTask reports position
 * 4500 of 15000 ms as onProgress(30, 10, 15).
 */
package com.calsator.libs.widget.video;

/**
 * 视频播放事件，在主线程调用
 */
public interface VideoEventListener2 {

    void onPrepared();

    void onVideoSize(int width, int height);

    void onStarted();

    void onCompletion();

    void onPaused();

    void onError(String msg);

    void onVideoClick();

    /**
     * percent 为播放进度（0-100），remaining 为剩余秒数，total 为总秒数
     */
    void onProgress(int percent, int remaining, int total);
}
