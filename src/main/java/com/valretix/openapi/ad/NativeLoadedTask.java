/*
 * Runnable for a native load success: it reports the cache to the owner first, even with no
 * callback, then passes the event's first extra as a List through proxyData() to onAdLoaded.
 */
package com.valretix.openapi.ad;

import com.valretix.core.strategy.AdEvent;

import java.util.List;

class NativeLoadedTask implements Runnable {
    final MGNativeImpl.NativeEventListener outer;
    final AdEvent event;

    NativeLoadedTask(MGNativeImpl.NativeEventListener outer, AdEvent event) {
        this.outer = outer;
        this.event = event;
    }

    @Override
    public void run() {
        outer.owner.reportMediaCache();//上报数据
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdLoaded(outer.owner.proxyData((List) event.getExtras()[0]));
        }
    }
}
