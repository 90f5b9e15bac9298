package com.calsator.libs.widget.video;

import android.media.MediaPlayer;

class PlayerStartTask implements Runnable {

    final VideoPlayer player;

    PlayerStartTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // The started callback is queued before start() runs, so their relative order across
        // threads is not fixed. The player may have been released meanwhile.
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            player.mainHandler.post(new PlayerStartedTask(this));
            mediaPlayer.start();
        }
    }

}
