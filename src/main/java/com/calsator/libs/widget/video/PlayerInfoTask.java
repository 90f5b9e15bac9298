/*
 * Holds the what and extra codes of an info event and forwards them unchanged to onInfo on
 * player.host when it runs.
 */
package com.calsator.libs.widget.video;

class PlayerInfoTask implements Runnable {

    final VideoPlayer player;
    final int what;
    final int extra;

    PlayerInfoTask(VideoPlayer player, int what, int extra) {
        this.player = player;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void run() {
        player.host.onInfo(what, extra);
    }
}
