package com.calsator.libs.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

class DrawableTarget extends com.bumptech.glide.request.a.c {

    final DialogAdvertActivity activity;

    DrawableTarget(DialogAdvertActivity dialogAdvertActivity) {
        super();
        this.activity = dialogAdvertActivity;
    }

    @Override
    public void c(@Nullable Drawable errorDrawable) {
        //super的方法
        super.c(errorDrawable);
    }

    public void a(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.b.b<? super Drawable> transition) {
        //如果不为空  就进行设置
        if (drawable != null) {
            activity.imageView.setImageDrawable(drawable);
            //显示界面
            activity.showContent();
            //进行事件的投递
            activity.postEvent(6);
        }
    }

    @Override
    public void a(@Nullable Drawable errorDrawable) {
    }

    //进行设置
    @Override
    public void a(@NonNull Object drawable, @Nullable com.bumptech.glide.request.b.b transition) {
        a((Drawable) drawable, transition);
    }

}
