/*
 * Runs on the main thread after setting up the player throws. It hides the host's loading bar,
 * then hands the listener an error message with the exception text appended; a missing host or
 * listener is skipped.
 */
package com.calsator.libs.widget.video;

class PlayerErrorTask implements Runnable {

    final PlayerPrepareTask prepareTask;
    final String message;

    PlayerErrorTask(PlayerPrepareTask prepareTask, String message) {
        this.prepareTask = prepareTask;
        this.message = message;
    }

    @Override
    public void run() {
        if (prepareTask.player.host != null) {
            prepareTask.player.host.hideLoading();
        }
        if (prepareTask.player.listener != null) {
            prepareTask.player.listener.onError("地址加载错误:" + message);
        }
    }
}
