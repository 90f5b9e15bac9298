/*
 * Receives the image loaded by Glide for a DialogAdvertActivity. When a drawable arrives, it is
 * put in the activity's image view, a size measurement is scheduled and event 6 is posted. A
 * failed load only defers to the superclass, and clearing does nothing.
 */
package com.calsator.libs.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class DrawableTarget extends SimpleTarget<Drawable> {

    final DialogAdvertActivity activity;

    DrawableTarget(DialogAdvertActivity dialogAdvertActivity) {
        super();
        this.activity = dialogAdvertActivity;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        //super的方法
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        //如果不为空  就进行设置
        if (drawable != null) {
            // The drawable is set before scheduleMeasure, so the measurement is requested with the
            // image already in the view. A null drawable skips all three steps, including event 6.
            activity.imageView.setImageDrawable(drawable);
            //测量广告尺寸
            activity.scheduleMeasure();
            //进行事件的投递
            activity.postEvent(6);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

}
