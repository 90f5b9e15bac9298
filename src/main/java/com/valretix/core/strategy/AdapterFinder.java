package com.valretix.core.strategy;

import com.valretix.aggregate.BuildConfig;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.BlockConfig;
import com.valretix.core.config.SupplierBlockInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the adapter serving a block: the block's suppliers come from BlockConfig, and each
 * supplier's adapter class from the channel factories (com.valretix.factory.&lt;Channel&gt;ChannelFactory,
 * for every channel of BuildConfig.CHANNEL) that register it under the supplier's channel key.
 * A supplier whose class is missing or can't serve is skipped, and the next one tried.
 */
public final class AdapterFinder {

    /**
     * The message of a show that finds no loaded ad.
     */
    public static final String NO_AD_READY = "No AD ready.";
    private static final String TAG = "ValretixAds_AdapterFinder";
    private static final Map<String, Map<String, String>> sClassNames = new HashMap<>();

    /**
     * Whether a created adapter can serve here (its SDK is present, the device is supported).
     */
    public interface Check<T> {
        boolean canServe(T adapter);
    }

    /**
     * An adapter and the supplier it serves.
     */
    public static final class Found<T> {
        public final T adapter;
        public final SupplierBlockInfo info;

        Found(T adapter, SupplierBlockInfo info) {
            this.adapter = adapter;
            this.info = info;
        }
    }

    private AdapterFinder() {}

    /**
     * The adapter of the first supplier of blockId that can be created and serve, or null.
     */
    public static <T> Found<T> find(String adType, String blockId, Class<T> base, Check<T> check) {
        Map<String, String> classNames = prepare(adType);
        for (SupplierBlockInfo info : BlockConfig.getSuppliers(blockId, adType)) {
            String className = classNames.get(info.getChannelKey());
            if (className == null) {
                LogUtil.w(TAG, "No " + adType + " adapter registered for " + info.getChannelKey());
                continue;
            }
            try {
                T adapter = create(Class.forName(className).asSubclass(base), info);
                if (check.canServe(adapter)) {
                    return new Found<>(adapter, info);
                }
                LogUtil.w(TAG, className + " can't serve here, skipped");
            } catch (Exception | LinkageError e) {
                LogUtil.w(TAG, className + " skipped: " + e);
            }
        }
        return null;
    }

    public static String noAdapterMessage(String blockId) {
        return "No adapter available for block " + blockId;
    }

    /**
     * Creates an adapter with its supplier where its constructor takes one (the native
     * platforms), otherwise without arguments.
     */
    private static <T> T create(Class<? extends T> adapterClass, SupplierBlockInfo info)
            throws ReflectiveOperationException {
        try {
            return adapterClass.getConstructor(SupplierBlockInfo.class).newInstance(info);
        } catch (NoSuchMethodException e) {
            return adapterClass.getDeclaredConstructor().newInstance();
        }
    }

    /**
     * The adapter class names of adType by channel key, asked once from the channel factories.
     */
    public static synchronized Map<String, String> prepare(String adType) {
        Map<String, String> classNames = sClassNames.get(adType);
        if (classNames == null) {
            classNames = new HashMap<>();
            for (String channel : BuildConfig.CHANNEL) {
                String factory = "com.valretix.factory." + channel + "ChannelFactory";
                try {
                    Class.forName(factory).getMethod("injectTo", String.class, Map.class)
                            .invoke(null, adType, classNames);
                } catch (ClassNotFoundException e) {
                    LogUtil.d(TAG, "No channel factory " + factory);
                } catch (ReflectiveOperationException e) {
                    LogUtil.w(TAG, factory + " failed: " + e);
                }
            }
            sClassNames.put(adType, classNames);
        }
        return classNames;
    }
}
