/*
 * Carries a video size from the player thread to the host view on the main thread; MyVideoView
 * passes it on to its texture view.
 */
package com.calsator.libs.widget.video;

class PlayerVideoSizeTask implements Runnable {

    final VideoPlayer player;
    final int width;
    final int height;

    PlayerVideoSizeTask(VideoPlayer player, int width, int height) {
        this.player = player;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        player.host.onVideoSizeChanged(width, height);
    }
}
