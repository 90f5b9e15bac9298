package com.calsator.libs.widget.video;

import android.media.MediaPlayer;
import android.os.HandlerThread;

class PlayerReleaseTask implements Runnable {

    final VideoPlayer player;
    final MediaPlayer mediaPlayer;
    final HandlerThread thread;

    PlayerReleaseTask(VideoPlayer player, MediaPlayer mediaPlayer, HandlerThread thread) {
        this.player = player;
        this.mediaPlayer = mediaPlayer;
        this.thread = thread;
    }

    @Override
    public void run() {
        // Releases the copies handed over by release(), then ends their thread; the player may
        // already hold a new MediaPlayer. Without a copy, release() came before this thread's
        // prepare task, which has made the player since.
        MediaPlayer released = mediaPlayer != null ? mediaPlayer : player.mediaPlayer;
        if (mediaPlayer == null) {
            player.mediaPlayer = null;
        }
        if (released != null) {
            released.release();
        }
        thread.quitSafely();
    }
}
