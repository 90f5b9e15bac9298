package com.valretix.core.strategy;

/**
 * Loads express native ads (ad type "Template") for MGExpressAdImpl.
 */
public class ExpressNativeAdStrategy extends NativeAdStrategy {

    private static final ExpressNativeAdStrategy sInstance = new ExpressNativeAdStrategy();

    public static ExpressNativeAdStrategy getInstance() {
        return sInstance;
    }

    private ExpressNativeAdStrategy() {
        super("Template");
    }
}
