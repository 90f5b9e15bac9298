package com.calsator.libs.widget.video;

class PlayerPauseTask implements Runnable {

    final VideoPlayer player;

    PlayerPauseTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Pauses on the player thread, then notifies the main thread.
        player.mediaPlayer.pause();
        player.mainHandler.post(new PlayerPausedTask(this));
    }

}
