package com.calsator.libs.widget.video;

class SetMutedTask implements Runnable {

    final VideoPlayer player;
    final boolean soundOn;

    SetMutedTask(VideoPlayer player, boolean soundOn) {
        this.player = player;
        this.soundOn = soundOn;
    }

    @Override
    public void run() {
        // Runs on the player thread; the player may have been released meanwhile.
        if (player.mediaPlayer != null) {
            float volume = soundOn ? 1f : 0f;
            player.mediaPlayer.setVolume(volume, volume);
        }
    }
}
