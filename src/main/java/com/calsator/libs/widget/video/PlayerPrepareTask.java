/*
 * Builds and configures the MediaPlayer on the player thread for one URL. It registers the
 * VideoPlayer for every player event, sets the data source, starts asynchronous preparation and
 * attaches a surface built on the stored texture. Any exception along the way is posted to the
 * main thread as a PlayerErrorTask carrying its message, so the view hides its loading bar and the
 * listener gets an error.
 */
package com.calsator.libs.widget.video;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

/**
 * 描述：初始化播放器
 */

class PlayerPrepareTask implements Runnable {

    final VideoPlayer player;
    final String url;

    PlayerPrepareTask(VideoPlayer videoPlayer, String url) {
        this.player = videoPlayer;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Runs on the player thread; once this is set, start, pause and setSoundOn stop being
            // ignored.
            player.mediaPlayer = new MediaPlayer();
            player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.mediaPlayer.setLooping(false);
            player.mediaPlayer.setOnCompletionListener(player);
            player.mediaPlayer.setOnBufferingUpdateListener(player);
            player.mediaPlayer.setOnPreparedListener(player);
            player.mediaPlayer.setScreenOnWhilePlaying(true);
            player.mediaPlayer.setOnSeekCompleteListener(player);
            player.mediaPlayer.setOnErrorListener(player);
            player.mediaPlayer.setOnInfoListener(player);
            player.mediaPlayer.setOnVideoSizeChangedListener(player);
            player.mediaPlayer.setDataSource(url);
            player.mediaPlayer.prepareAsync();
            player.mediaPlayer.setSurface(new Surface(player.surfaceTexture));
        } catch (Exception e) {
            player.mainHandler.post(new PlayerErrorTask(this, e.getMessage()));
        }
    }
}
