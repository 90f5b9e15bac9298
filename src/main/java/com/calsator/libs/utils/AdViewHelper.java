/*
 * Shows, hides and fades the sound button (R.id.bn_sound) in the given activity, and does nothing
 * when the layout lacks that view. hideView only disables the button, and fadeOut animates it to
 * transparent and then sets it GONE. showView makes it visible and enabled again but leaves alpha
 * at whatever fadeOut left, so fadeIn must follow it.
 */
package com.calsator.libs.utils;

import android.app.Activity;
import android.view.View;

import com.calsator.libs.R;

/**
 * 视频页声音按钮的显示和隐藏（横屏显示，竖屏隐藏）
 */
public class AdViewHelper {

    public static void showView(Activity activity) {
        View view = soundButton(activity);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setEnabled(true);
        }
    }

    /**
     * Disables the button at once; {@link #fadeOut} then removes it.
     */
    public static void hideView(Activity activity) {
        View view = soundButton(activity);
        if (view != null) {
            view.setEnabled(false);
        }
    }

    public static void fadeIn(Activity activity) {
        View view = soundButton(activity);
        if (view != null) {
            // A 300 ms fade to fully opaque that leaves visibility unchanged.
            view.animate().alpha(1f).setDuration(300).start();
        }
    }

    public static void fadeOut(Activity activity) {
        final View view = soundButton(activity);
        if (view != null) {
            // The view is set GONE only when the fade ends, so it keeps its layout space for those
            // 300 ms.
            view.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            }).start();
        }
    }

    private static View soundButton(Activity activity) {
        return activity.findViewById(R.id.bn_sound);
    }
}
