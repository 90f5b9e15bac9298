package com.valretix.room_kuaishou.thirdparty;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;

/**
 * Starts the Kuaishou ad SDK with the supplier's app key; every Kuaishou load calls it.
 */
public final class KuaiShouClient {

    private KuaiShouClient() {}

    public static void initSDK(Context context, String appKey) {
        KsAdSDK.init(context.getApplicationContext(), appKey);
    }
}
