package com.valretix.adutil;

import com.valretix.adutil.parser.NativeAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Interstitial materials whose download has finished, by our block id.
 */
public class NativeCacheManager {

    private static final NativeCacheManager sInstance = new NativeCacheManager();
    private final Map<String, NativeAdBean> mBeans = new ConcurrentHashMap<>();

    public static NativeCacheManager getInstance() {
        return sInstance;
    }

    private NativeCacheManager() {}

    public void putNativeBean(String ourBlockId, NativeAdBean bean) {
        mBeans.put(ourBlockId, bean);
    }

    public NativeAdBean getNativeBean(String ourBlockId) {
        return mBeans.get(ourBlockId);
    }
}
