package com.valretix.core.strategy;

/**
 * Loads fixed native ads (ad type "NativeV2") for MGNativeImpl.
 */
public class FixedNativeAdStrategy extends NativeAdStrategy {

    private static final FixedNativeAdStrategy sInstance = new FixedNativeAdStrategy();

    public static FixedNativeAdStrategy getInstance() {
        return sInstance;
    }

    private FixedNativeAdStrategy() {
        super("NativeV2");
    }
}
