/*
 * Shows or hides a view of an AdMediaVideoActivity, chosen by the flag fixed at construction. True
 * shows the view and then fades it in. False hides it and then fades it out. As a Runnable, it can
 * be posted to run later.
 */
package com.calsator.libs.ui.activity;

import com.calsator.libs.utils.AdViewHelper;

class VisibilityRunnable implements Runnable {

    final boolean visible;
    final AdMediaVideoActivity activity;

    VisibilityRunnable(AdMediaVideoActivity adMediaVideoActivity, boolean visible) {
        this.activity = adMediaVideoActivity;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            AdViewHelper.showView(activity.activity);
            AdViewHelper.fadeIn(activity.activity);
        } else {
            AdViewHelper.hideView(activity.activity);
            AdViewHelper.fadeOut(activity.activity);
        }
    }
}
