/*
 * Runnable that turns a native load-error AdEvent into onAdFailed, taking the code and message
 * from the AdError that the event's first extra must hold.
 */
package com.valretix.openapi.ad;

import com.valretix.ads.api.AdError;
import com.valretix.core.strategy.AdEvent;

class NativeLoadErrorTask implements Runnable {
    final MGNativeImpl.NativeEventListener outer;
    final AdEvent event;

    NativeLoadErrorTask(MGNativeImpl.NativeEventListener outer, AdEvent event) {
        this.outer = outer;
        this.event = event;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            // An empty extras array or a first extra of another type throws here; this happens
            // only when a callback exists.
            AdError e = (AdError) event.getExtras()[0];
            outer.owner.mCallback.onAdFailed(e.getErrorCode(), e.getErrorMsg());
        }
    }
}
