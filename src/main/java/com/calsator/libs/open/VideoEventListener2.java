/*
 * An AdEventListener2 that holds its VideoAdLoader; VideoAdLoader.show registers it with EventBus.
 */
package com.calsator.libs.open;

import com.calsator.libs.callback.AdEventListener2;

/**
 * 视频回调
 */
class VideoEventListener2 implements AdEventListener2 {

    final VideoAdLoader owner;

    VideoEventListener2(VideoAdLoader owner) {
        this.owner = owner;
    }

}
