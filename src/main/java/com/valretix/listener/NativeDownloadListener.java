package com.valretix.listener;

import com.valretix.adutil.parser.NativeAdBean;

/**
 * Result of downloading a native interstitial ad's material.
 */
public interface NativeDownloadListener {
    void onDownloadFailed(NativeAdBean bean);

    void onDownloadSucceeded(NativeAdBean bean);
}
