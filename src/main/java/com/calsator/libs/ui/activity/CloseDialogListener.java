/*
 * Answers VideoActivity's exit dialog. Confirming reports the exit, posts reward state 5 (close)
 * and finishes the activity. Cancelling resumes the video that showExitDialog paused.
 */
package com.calsator.libs.ui.activity;

import com.calsator.libs.ui.dialog.ConfirmDialog;

class CloseDialogListener implements ConfirmDialog.ConfirmListener {

    final VideoActivity activity;

    CloseDialogListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onDialogConfirm() {
        activity.reportEvent.reportExit(activity.videoBean);
        // Because state 5 is posted here, onDestroy sees state 5 and does not post the close a
        // second time.
        activity.sendRewardEvent(5);
        activity.finish();
    }

    @Override
    public void onDialogCancel() {
        activity.videoView.resume();
    }
}
