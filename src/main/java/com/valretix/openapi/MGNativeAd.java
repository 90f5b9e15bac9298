package com.valretix.openapi;

import com.valretix.ads.api.NativeData;
import com.valretix.openapi.base.MGNormalAd;

import java.util.List;

/**
 * A fixed native ad: load() hands NativeData the app lays out itself.
 */
public interface MGNativeAd extends MGNormalAd {

    interface NativeAdLoadCallback {
        void onAdLoaded(List<NativeData> dataList);

        void onAdFailed(int code, String message);
    }

    interface NativeAdInteractCallback {
        void onShow();

        void onClick();
    }
}
