/*
 * When run, passes a captured buffering percent to onBufferingUpdate on player.host, so the value
 * can be handed over as a posted Runnable.
 */
package com.calsator.libs.widget.video;

class PlayerBufferingTask implements Runnable {

    final VideoPlayer player;
    final int percent;

    PlayerBufferingTask(VideoPlayer player, int percent) {
        this.player = player;
        this.percent = percent;
    }

    @Override
    public void run() {
        player.host.onBufferingUpdate(percent);
    }
}
