/*
 * Delivers the prepared event to the host view on the main thread, where MyVideoView starts
 * playback.
 */
package com.calsator.libs.widget.video;

class PlayerPreparedTask implements Runnable {

    final VideoPlayer player;

    PlayerPreparedTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.host.onPrepared();
    }
}
