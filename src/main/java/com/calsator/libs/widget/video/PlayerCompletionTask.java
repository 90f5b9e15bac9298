package com.calsator.libs.widget.video;

class PlayerCompletionTask implements Runnable {

    final VideoPlayer player;

    PlayerCompletionTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // The host passes completion on to the listener.
        player.stopProgressTimer();
        player.host.onCompletion();
    }
}
