/*
 * Runs on the main thread after a start is requested: it restarts the progress timer and tells the
 * listener that playback started, if a listener is set.
 */
package com.calsator.libs.widget.video;

class PlayerStartedTask implements Runnable {

    final PlayerStartTask startTask;

    PlayerStartedTask(PlayerStartTask startTask) {
        this.startTask = startTask;
    }

    @Override
    public void run() {
        startTask.player.startProgressTimer();
        if (startTask.player.listener != null) {
            startTask.player.listener.onStarted();
        }
    }
}
