package com.valretix.platform.core;

/**
 * Log and error messages the adapters share.
 */
public final class LogMsgConstants {

    private LogMsgConstants() {}

    public static String getParameterEmptyLogger(String param) {
        return "The parameter '" + param + "' is empty!";
    }
}
