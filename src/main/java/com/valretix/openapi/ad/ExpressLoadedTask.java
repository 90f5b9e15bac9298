/*
 * Runnable for a successful express load: it reads the AdEvent's first extra as a raw List, passes
 * it through the owner's proxy(), and delivers the result to onAdLoaded.
 */
package com.valretix.openapi.ad;

import com.valretix.core.strategy.AdEvent;

import java.util.List;

class ExpressLoadedTask implements Runnable {
    final MGExpressAdImpl.ExpressEventListener outer;
    final AdEvent event;

    ExpressLoadedTask(MGExpressAdImpl.ExpressEventListener outer, AdEvent event) {
        this.outer = outer;
        this.event = event;
    }

    @Override
    public void run() {
        if (outer.owner.mCallback != null) {
            outer.owner.mCallback.onAdLoaded(outer.owner.proxy((List) event.getExtras()[0]));
        }
    }
}
