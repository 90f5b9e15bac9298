package com.valretix;

import android.content.Context;

import com.valretix.adutil.network.HttpHelper;
import com.valretix.core.ClientProperties;
import com.valretix.core.config.BlockConfig;

import org.json.JSONObject;

/**
 * Entry of the aggregator: init() fetches the app's block configuration from the config server
 * whose address the app has put in ClientProperties.sServerAddress; the facades work once it has
 * arrived.
 */
public final class ValreTixAdSDK {

    private static volatile boolean sReady;

    /**
     * How a splash ad ended.
     */
    public enum FinishState {
        DISMISSED
    }

    private ValreTixAdSDK() {}

    /**
     * Starts fetching the configuration of appId off the main thread. The SDK is not ready until
     * that configuration has arrived, so an unknown app id never makes it ready.
     */
    public static void init(Context context, final String appId) {
        sReady = false;
        ClientProperties.sApplicationContext = context.getApplicationContext();
        ClientProperties.sAppId = appId;
        HttpHelper.get(ClientProperties.sServerAddress + "/config?appId=" + HttpHelper.encode(appId),
                body -> {
                    BlockConfig.set(new JSONObject(body));
                    sReady = true;
                });
    }

    public static boolean isSdkReady() {
        return sReady;
    }
}
