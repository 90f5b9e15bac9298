/*
 * Holds the what and extra codes of a player error and hands them unchanged to onError on
 * player.host when it runs.
 */
package com.calsator.libs.widget.video;

class PlayerErrorCallbackTask implements Runnable {

    final VideoPlayer player;
    final int what;
    final int extra;

    PlayerErrorCallbackTask(VideoPlayer player, int what, int extra) {
        this.player = player;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void run() {
        player.host.onError(what, extra);
    }
}
