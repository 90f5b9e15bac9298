/*
 * Player events for the host view; PlayerInfoTask and PlayerErrorCallbackTask forward their what
 * and extra codes here unchanged.
 */
package com.calsator.libs.widget.video;

/**
 * 播放器事件回调给承载它的视图，在主线程调用
 */
public interface VideoViewListener {

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged(int width, int height);

    void hideLoading();

    void onCompletion();

    void onPrepared();
}
