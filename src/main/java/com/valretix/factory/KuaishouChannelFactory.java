package com.valretix.factory;

import java.util.Map;

/**
 * Registers the Kuaishou adapters: both rewarded video adapters under ad type "Video".
 */
public class KuaishouChannelFactory {

    /**
     * 注入广告源
     */
    public static void injectTo(String adType, Map<String, String> injector) {
        if (injector != null && "Video".equals(adType)) {
            injector.put("Kuaishou", "com.valretix.room_kuaishou.platform.video.KuaiShouVideo");
            injector.put("Kuaishou_V2", "com.valretix.room_kuaishou.platform.video.KuaiShouVideoV2");
        }
    }
}
