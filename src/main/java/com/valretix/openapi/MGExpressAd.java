package com.valretix.openapi;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.base.MGNormalAd;

import java.util.List;

/**
 * An express native ad: load() hands ExpressNativeAdData that render their own views.
 */
public interface MGExpressAd extends MGNormalAd {

    interface ExpressAdLoadCallback {
        void onAdLoaded(List<ExpressNativeAdData> dataList);

        void onAdFailed(int code, String message);
    }

    interface ExpressAdInteractCallback {
        void onClick();

        void onShow();

        void onRenderFailed(int code, String message);
    }
}
