package com.calsator.libs.widget.video;

class ProgressUpdateTask implements Runnable {

    final VideoPlayer player;
    final int duration;
    final int position;

    /**
     * duration and position in ms
     */
    ProgressUpdateTask(VideoPlayer player, int duration, int position) {
        this.player = player;
        this.duration = duration;
        this.position = position;
    }

    @Override
    public void run() {
        // e.g. position 4500 of 15000 gives 30 percent, 10 s remaining of 15 s.
        if (player.listener != null) {
            int percent = Math.round(position * 100.0F / (duration == 0 ? 1 : duration));
            player.listener.onProgress(percent, (duration - position) / 1000, duration / 1000);
        }
    }
}
