package com.calsator.libs.callback;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 进程内的事件总线。Registering a listener twice keeps it once; listeners may unregister while an
 * event is delivered.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Set<AdEventListener2> listeners = new CopyOnWriteArraySet<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(AdEventListener2 listener) {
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
