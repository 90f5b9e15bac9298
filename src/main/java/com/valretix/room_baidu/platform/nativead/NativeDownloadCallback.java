/*
 * Receives the download result of a NativeAdBean for a BaiduNativeAdListener owner and updates
 * that owner's baiduNativeAd. Failure sets status 4 and reports an internal error through the
 * interstitial listener. Success sets status 2, reports event 04, caches the bean under the block
 * id in NativeCacheManager and signals onCacheReady.
 */
package com.valretix.room_baidu.platform.nativead;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.NativeDownloadListener;

class NativeDownloadCallback implements NativeDownloadListener {

    @Override
    public void onDownloadFailed(NativeAdBean nativeBean) {
        LogUtil.d("ValretixAds_BaiduNative", "onDownloadFailed");
        this.owner.baiduNativeAd.mStatusCode = 4;
        if (null != this.owner.baiduNativeAd.mInterstitialAdEventListener) {
            this.owner.baiduNativeAd.mInterstitialAdEventListener.onAdFailed(this.owner.baiduNativeAd.mOurBlockId,
                    ValretixAdsError.INTERNAL_ERROR, "NativeAdBean DownloadFailed");
        }
    }

    @Override
    public void onDownloadSucceeded(NativeAdBean nativeBean) {
        LogUtil.d("ValretixAds_BaiduNative", "onDownloadSucceeded: " + this.owner.baiduNativeAd.mOurBlockId);
        this.owner.baiduNativeAd.mStatusCode = 2;
        this.owner.baiduNativeAd.reportEvent("04");
        // Cached before onCacheReady fires, so a listener that reads the cache for this block id
        // finds the bean.
        NativeCacheManager.getInstance().putNativeBean(this.owner.baiduNativeAd.mOurBlockId, nativeBean);
        if (null != this.owner.baiduNativeAd.mInterstitialAdEventListener) {
            this.owner.baiduNativeAd.mInterstitialAdEventListener.onCacheReady(this.owner.baiduNativeAd.mOurBlockId);
        }
    }

    final BaiduNativeAd.BaiduNativeAdListener owner;

    NativeDownloadCallback(BaiduNativeAd.BaiduNativeAdListener owner) {
        this.owner = owner;
    }
}
