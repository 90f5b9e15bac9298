/*
 * Ties the native adapter base to NativeData items and sends every reportEvent call to
 * ReportHelper's fixed-native report.
 */
package com.valretix.platform.nativead;

import com.valretix.ads.api.NativeData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.core.config.SupplierBlockInfo;

/**
 * Base of the fixed native adapters (FixedNativeAdStrategy, ad type "NativeV2").
 */
public abstract class AbstractFixedNativePlatform extends AbstractNativePlatform<NativeData> {

    protected AbstractFixedNativePlatform(SupplierBlockInfo supplier) {
        super(supplier);
    }

    @Override
    void report(ReportHelper.Builder builder) {
        ReportHelper.getInstance().reportFixedNative(builder);
    }
}
