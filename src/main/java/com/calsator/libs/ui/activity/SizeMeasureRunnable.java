package com.calsator.libs.ui.activity;

import com.calsator.libs.e.Logger;

class SizeMeasureRunnable implements Runnable {

    final DialogAdvertActivity activity;

    SizeMeasureRunnable(DialogAdvertActivity dialogAdvertActivity) {
        activity = dialogAdvertActivity;
    }

    @Override
    public void run() {
        if (activity.bean != null) {
            activity.bean.width = activity.imageView.getMeasuredWidth();
            activity.bean.height = activity.imageView.getMeasuredHeight();
            Logger.d("AdDebug", "插屏广告:width=" + activity.bean.width + ";height=" + activity.bean.height);
        }
    }
}
