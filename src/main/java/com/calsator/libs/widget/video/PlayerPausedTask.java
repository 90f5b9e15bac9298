package com.calsator.libs.widget.video;

class PlayerPausedTask implements Runnable {

    final PlayerPauseTask pauseTask;

    PlayerPausedTask(PlayerPauseTask pauseTask) {
        this.pauseTask = pauseTask;
    }

    @Override
    public void run() {
        // Stops progress polling and reports the pause on the main thread.
        pauseTask.player.stopProgressTimer();
        if (pauseTask.player.listener != null) {
            pauseTask.player.listener.onPaused();
        }
    }
}
