/*
 * An AdEventListener2 that holds its FlashAdLoader; FlashAdLoader.show registers it with EventBus.
 */
package com.calsator.libs.open;

import com.calsator.libs.callback.AdEventListener2;

/**
 * 弹窗广告界面事件监听
 */
class FlashEventListener implements AdEventListener2 {

    final FlashAdLoader owner;

    FlashEventListener(FlashAdLoader owner) {
        this.owner = owner;
    }

}
