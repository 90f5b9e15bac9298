package com.valretix.core.strategy;

/**
 * Receives the AdEvents of a native or express load.
 */
public interface AdEventListener {
    void onEvent(AdEvent event);
}
