package com.valretix.core;

import android.content.Context;

/**
 * What the aggregator knows of the app: set by the app (the server address, before
 * ValreTixAdSDK.init) or by init (context and app id).
 */
public class ClientProperties {

    /**
     * Address of the config and report server, e.g. "https://host:port"; set by the app.
     */
    public static volatile String sServerAddress;
    public static volatile Context sApplicationContext;
    public static volatile String sAppId;
}
