/*
 * Copies the measured width and height of the DialogAdvertActivity's image view into its bean and
 * logs them. It does nothing when the bean is null. Measured sizes are 0 until the view has been
 * measured, so it must run after layout to record real values.
 */
package com.calsator.libs.ui.activity;

import com.calsator.libs.utils.Logger;

class SizeMeasureRunnable implements Runnable {

    final DialogAdvertActivity activity;

    SizeMeasureRunnable(DialogAdvertActivity dialogAdvertActivity) {
        activity = dialogAdvertActivity;
    }

    @Override
    public void run() {
        if (activity.bean != null) {
            activity.bean.viewWidth = activity.imageView.getMeasuredWidth();
            activity.bean.viewHeight = activity.imageView.getMeasuredHeight();
            Logger.debug("AdDebug", "插屏广告:width=" + activity.bean.viewWidth + ";height=" + activity.bean.viewHeight);
        }
    }
}
