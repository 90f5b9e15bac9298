package com.calsator.libs.widget.video;

class PlayerStartTask implements Runnable {

    final VideoPlayer player;

    PlayerStartTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // The started callback is queued before start() runs, so their relative order across
        // threads is not fixed.
        player.mainHandler.post(new PlayerStartedTask(this));
        player.mediaPlayer.start();
    }

}
