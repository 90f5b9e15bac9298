/*
 * A frame layout that plays one video URL at a time on a freshly created texture view, showing a
 * cover and a loading bar until the player is prepared. play stores the URL and listener, releases
 * any earlier player and adds a new texture view. When that view's surface becomes available,
 * VideoTextureListener opens the source on VideoPlayer, which posts its callbacks back to the
 * VideoViewListener methods here. Those callbacks hide the loading bar and cover, start playback
 * once prepared, pass size, completion and error events to the listener, and turn keep-screen-on
 * off on error and completion. pause and resumeIfPaused let an owner pause the video and later
 * resume it only if it was playing.
 */
package com.calsator.libs.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calsator.libs.R;
import com.calsator.libs.utils.Logger;

/**
 * 视频播放自定义view
 */

public class MyVideoView extends FrameLayout implements View.OnClickListener, VideoViewListener {

    /**
     * Shared with VideoTextureListener, which logs under the same tag.
     */
    final String logTag = MyVideoView.class.getSimpleName();
    private Context context;
    /**
     * 承载视频的布局
     */
    private FrameLayout videoContainer;
    /**
     * 开始播放按钮
     */
    private ImageView startButton;
    /**
     * 视频播放前显示的图
     */
    private ImageView coverView;

    /**
     * Visible while a source loads; while it shows, taps on the video are ignored.
     */
    private ProgressBar loadingBar;
    /**
     * 视频URL
     */
    String videoUrl;
    /**
     * 暂停时正在播放，再次显示时恢复播放
     */
    private boolean resumeOnShow = false;
    /**
     * 视频播放类
     */
    VideoPlayer player;
    /**
     * 视频展示类
     */
    MyTextureView textureView;
    /**
     * 视频播放填充画布
     */
    SurfaceTexture surfaceTexture;
    /**
     * 事件回调
     */
    VideoEventListener2 listener;

    /**
     * Created once with the view, so every texture view made by resetTextureView reports to the
     * same listener.
     */
    private TextureView.SurfaceTextureListener surfaceListener = new VideoTextureListener(this);
    /**
     * 是否回调了视频大小
     */
    boolean sizeNotified;

    public MyVideoView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public MyVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the layout and wires up the views. The start button stays hidden until a pause
     * shows it, and one VideoPlayer is reused across play calls.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.qys_my_video_view, this);
        loadingBar = findViewById(R.id.v_progress);
        coverView = findViewById(R.id.iv_conver);
        videoContainer = findViewById(R.id.video_container);
        startButton = findViewById(R.id.bn_start);
        startButton.setVisibility(GONE);
        videoContainer.setOnClickListener(this);
        player = new VideoPlayer(this);
    }

    private void dispatchVideoSize(int width, int height) {
        // Only the first size after each prepare reaches the listener, since onPrepared clears the
        // flag.
        if (!sizeNotified && listener != null) {
            sizeNotified = true;
            listener.onVideoSize(width, height);
        }
    }

    private void onContainerClick() {
        // A tap while loading is dropped, so taps only count once loading has ended through
        // preparation or an error.
        if (loadingBar.getVisibility() != GONE) {
            return;
        }
        if (listener != null) {
            listener.onVideoClick();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.video_container) {
            onContainerClick();
        }
    }

    public void resetTextureView() {
        // The old texture view is removed so only one surface stays attached. The new one is built
        // on the application context and fills the container, and its surface callback starts the
        // next open.
        if (textureView != null) {
            videoContainer.removeView(textureView);
        }
        textureView = new MyTextureView(getContext().getApplicationContext());
        textureView.setSurfaceTextureListener(surfaceListener);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        videoContainer.addView(textureView, layoutParams);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        Logger.debug(logTag, "onBufferingUpdate:" + percent + "=" + Thread.currentThread().getName());
    }

    @Override
    public void onError(int what, int extra) {
        Logger.debug(logTag, "onError:" + what + "=" + extra);
        // The player is released and keep-screen-on and the loading bar are turned off before the
        // listener is told, so the listener sees a stopped view.
        player.release();
        setKeepScreenOn(false);
        loadingBar.setVisibility(GONE);
        if (this.listener != null) {
            this.listener.onError("播放异常");
        }
    }

    public void play(String videoUrl, VideoEventListener2 listener) {
        this.listener = listener;
        this.videoUrl = videoUrl;
        loadingBar.setVisibility(VISIBLE);
        // Order matters: the URL and listener are stored and surfaceTexture is cleared before the
        // new texture view is added, because its surface callback opens the source only when
        // surfaceTexture is null and reads these fields.
        surfaceTexture = null;
        player.release();
        resetTextureView();
        setKeepScreenOn(true);
    }

    public void setSoundOn(boolean soundOn) {
        player.setSoundOn(soundOn);
    }

    public ImageView getCover() {
        return coverView;
    }

    @Override
    public void onInfo(int what, int extra) {
        Logger.debug(logTag, "onInfo:" + what);
    }

    public void resume() {
        // Skipped when the video is already playing; VideoPlayer.start itself does nothing before
        // its media player exists.
        if (!player.isPlaying()) {
            startButton.setVisibility(GONE);
            player.start();
        }
    }


    @Override
    public void onVideoSizeChanged(int width, int height) {
        Logger.debug(logTag, "onVideoSizeChanged:" + width + "=" + height);
        dispatchVideoSize(width, height);
        if (textureView != null) {
            textureView.setVideoSize(width, height);
        }
    }

    public void resumeIfPaused() {
        // Resumes only when the last pause caught the video playing; pausing a video that isn't
        // playing, or a completion, clears resumeOnShow.
        if (resumeOnShow && !player.isPlaying()) {
            resume();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void pause() {
        // isPlaying is read before the pause is posted to the player thread, so the flag records
        // the state at the time of the call.
        if (player.isPlaying()) {
            resumeOnShow = true;
            startButton.setVisibility(VISIBLE);
            player.pause();
        } else {
            resumeOnShow = false;
        }
    }

    public void stop() {
        player.release();
        setKeepScreenOn(false);
        // Clearing surfaceTexture lets the next texture view's surface open a new source.
        if (surfaceTexture != null) {
            surfaceTexture = null;
        }
    }

    @Override
    public void hideLoading() {
        // Called by PlayerErrorTask when setting up the player throws.
        loadingBar.setVisibility(GONE);
    }

    @Override
    public void onCompletion() {
        Logger.debug(logTag, "onCompletion:");
        // A finished video is not restarted by resumeIfPaused.
        resumeOnShow = false;
        setKeepScreenOn(false);
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public void onPrepared() {
        Logger.debug(logTag, "onPrepared:" + Thread.currentThread().getName());
        coverView.setVisibility(View.GONE);
        loadingBar.setVisibility(GONE);
        // Clears sizeNotified so that the next reported size reaches the listener.
        sizeNotified = false;
        if (listener != null) {
            listener.onPrepared();
        }
        // Playback starts as soon as the source is prepared, unless it is already playing.
        if (!player.isPlaying()) {
            player.start();
        }
    }

}
