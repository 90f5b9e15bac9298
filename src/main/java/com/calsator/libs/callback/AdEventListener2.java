package com.calsator.libs.callback;

/**
 * EventBus 的监听者
 */
public interface AdEventListener2 {

    /**
     * Receives every event posted on the bus, on the posting thread.
     */
    default void onEvent(Object event) {
    }
}
