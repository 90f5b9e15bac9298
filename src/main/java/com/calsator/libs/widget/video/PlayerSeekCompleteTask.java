/*
 * Posted to the main thread when a seek finishes; it takes no action.
 */
package com.calsator.libs.widget.video;

class PlayerSeekCompleteTask implements Runnable {

    final VideoPlayer player;

    PlayerSeekCompleteTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {

    }
}
