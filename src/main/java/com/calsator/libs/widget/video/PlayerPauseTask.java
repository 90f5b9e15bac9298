package com.calsator.libs.widget.video;

import android.media.MediaPlayer;

class PlayerPauseTask implements Runnable {

    final VideoPlayer player;

    PlayerPauseTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Pauses on the player thread, then notifies the main thread; the player may have been
        // released meanwhile.
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            player.mainHandler.post(new PlayerPausedTask(this));
        }
    }

}
