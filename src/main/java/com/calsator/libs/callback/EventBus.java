/*
 * A process-wide singleton that calls onEvent on each registered listener synchronously, on the
 * posting thread, in registration order.
 */
package com.calsator.libs.callback;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 进程内的事件总线。同一监听者注册两次只保留一个；分发事件时监听者可以注销。
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * post iterates a snapshot, so registering or unregistering during dispatch neither throws nor
     * changes the current round.
     */
    private final Set<AdEventListener2> listeners = new CopyOnWriteArraySet<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(AdEventListener2 listener) {
        // Null is dropped here, so post never meets a null listener.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregister(AdEventListener2 listener) {
        listeners.remove(listener);
    }

    /**
     * 同步投递给每个监听者
     */
    public void post(Object event) {
        for (AdEventListener2 listener : listeners) {
            listener.onEvent(event);
        }
    }
}
