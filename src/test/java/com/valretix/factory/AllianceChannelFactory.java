package com.valretix.factory;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;

import java.util.Collections;
import java.util.Map;

/**
 * For the tests: the "Alliance" channel (one of BuildConfig.CHANNEL) registers a minimal express
 * adapter under "Alliance", and under "Alliance_Old" a class that doesn't exist.
 */
public class AllianceChannelFactory {

    public static void injectTo(String adType, Map<String, String> injector) {
        if ("Template".equals(adType)) {
            injector.put("Alliance", Express.class.getName());
            injector.put("Alliance_Old", "com.valretix.factory.AllianceOldExpress");
        }
    }

    /**
     * Loads itself as the one ad of its supplier's third-party block; fails with type -1 when
     * the supplier names none. render() reports an impression.
     */
    public static class Express extends AbstractExpressNativePlatform<ExpressNativeAdData>
            implements ExpressNativeAdData {

        public Express(SupplierBlockInfo info) {
            super(info);
        }

        @Override
        public boolean isSDKIncluded() {
            return true;
        }

        @Override
        protected String getPlatformSDKVersion() {
            return "1.0";
        }

        @Override
        public void loadAd(Activity activity, AdSlot adSlot) {
            super.loadAd(activity, adSlot);
            setOurBlockId(adSlot.getBlockId());
            if (TextUtils.isEmpty(getThirdPartyBlockId())) {
                getAdEventListener().onEvent(new AdEvent(-1, new AdError(4001, "Invalid arguments.")));
            } else {
                setNativeADData(Collections.singletonList(this));
                getAdEventListener().onEvent(new AdEvent(1, this));
            }
        }

        @Override
        public View getExpressNativeAdView() {
            return null;
        }

        @Override
        public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback listener) {
        }

        @Override
        public void render() {
            reportEvent("05");
        }

        @Override
        public int getAdPatternType() {
            return 0;
        }

        @Override
        public void destroy() {
        }
    }
}
