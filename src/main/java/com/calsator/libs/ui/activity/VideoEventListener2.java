/*
 * Ties a VideoActivity to AdEventListener2 so the activity can register it on EventBus. It
 * overrides nothing and only holds the activity reference.
 */
package com.calsator.libs.ui.activity;

import com.calsator.libs.callback.AdEventListener2;

class VideoEventListener2 implements AdEventListener2 {

    //持有方
    final VideoActivity activity;

    VideoEventListener2(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }
}
