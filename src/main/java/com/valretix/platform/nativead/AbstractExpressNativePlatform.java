package com.valretix.platform.nativead;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.core.config.SupplierBlockInfo;

/**
 * Base of the express native adapters (ExpressNativeAdStrategy, ad type "Template").
 *
 * @param <T> the type of one loaded ad
 */
public abstract class AbstractExpressNativePlatform<T> extends AbstractNativePlatform<T> {

    protected AbstractExpressNativePlatform(SupplierBlockInfo supplier) {
        super(supplier);
    }

    @Override
    void report(ReportHelper.Builder builder) {
        ReportHelper.getInstance().reportExpressNative(builder);
    }
}
