package com.valretix.openapi.ad;

/**
 * Error codes the facades hand to the app.
 */
public final class AdConstants {

    /**
     * The SDK is not initialised.
     */
    public static final int ERROR_SDK_INTERNAL = 2001;
    /**
     * The app's arguments are missing or wrong.
     */
    public static final int ERROR_CUSTOM = 2002;

    private AdConstants() {}
}
