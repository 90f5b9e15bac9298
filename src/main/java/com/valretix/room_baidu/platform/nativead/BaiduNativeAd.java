/*
 * Loads one Baidu native ad for an interstitial slot. preload stores our block id, the Baidu block
 * id and the listener before its checks. An empty app key or block id makes it fail at once with
 * CONFIG_ERROR, naming the missing value. Otherwise it starts the SDK, reports "03" and sends the
 * request to a BaiduNativeAdListener. That listener reports SDK failures as THIRD_PARTY_ERROR. On
 * success it hands only the title and image URL of the ad to NativeCacheManager;
 * NativeDownloadCallback reaches this object through the listener's baiduNativeAd field.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.interstitial.BaseInterstitialPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.util.List;

/**
 * Interstitial from a Baidu native ad: preload requests the ad, downloads the material of the
 * first one through NativeDownloadCallback into NativeCacheManager, and tells the listener
 * (status 1 loading, 2 cached, 4 failed).
 */
@IChannel(key = "Baidu", type = "Native")
public class BaiduNativeAd extends BaseInterstitialPlatform {

    private static final String TAG = "ValretixAds_BaiduNative";
    /**
     * Starts at 0; set to 4 or 1 in preload and to 4 by the listener.
     */
    int mStatusCode = 0;
    String mOurBlockId;
    InterstitialAdEventListener mInterstitialAdEventListener;
    private String mThirdPartyBlockId;

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void preload(Activity activity, String thirdPartyAppKey, String thirdPartyBlockId,
                        String blockId, InterstitialAdEventListener listener) {
        // Set before the checks, so later reports carry these ids even after a config failure.
        mOurBlockId = blockId;
        mThirdPartyBlockId = thirdPartyBlockId;
        mInterstitialAdEventListener = listener;
        if (TextUtils.isEmpty(thirdPartyAppKey) || TextUtils.isEmpty(thirdPartyBlockId)) {
            mStatusCode = 4;
            listener.onAdFailed(blockId, ValretixAdsError.CONFIG_ERROR,
                    LogMsgConstants.getParameterEmptyLogger(TextUtils.isEmpty(thirdPartyAppKey) ? "appKey" : "blockId"));
            return;
        }
        // The SDK must be started before the request; calling init again with the same key does
        // nothing.
        BaiDuSDKController.getInstance().init(activity, thirdPartyAppKey);
        mStatusCode = 1;
        reportEvent("03");
        // Unlike the feed requests, no image width or height is set here.
        new BaiduNative(activity, thirdPartyBlockId, new BaiduNativeAdListener())
                .makeRequest(new RequestParameters.Builder().downloadAppConfirmPolicy(1).build());
    }

    @Override
    public void reportEvent(String eventType) {
        ReportHelper.getInstance().reportInterstitial(new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId("Baidu")
                .setDspVersion("5.87")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId));
    }

    class BaiduNativeAdListener implements BaiduNative.BaiduNativeNetworkListener {

        // outer instance, read by NativeDownloadCallback
        final BaiduNativeAd baiduNativeAd = BaiduNativeAd.this;

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            LogUtil.w(TAG, "Load ad failed: " + errorCode);
            mStatusCode = 4;
            // The listener passed to preload is called here without a null check, so preload needs
            // a non-null one.
            mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR,
                    String.valueOf(errorCode));
        }

        @Override
        public void onNativeLoad(List<NativeResponse> responses) {
            if (responses == null || responses.isEmpty()) {
                onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                return;
            }
            // Only the first ad is used: with three responses, the second and third are dropped.
            NativeResponse response = responses.get(0);
            // Status stays 1 here; only the title and image URL are passed on, not the response
            // itself.
            NativeCacheManager.getInstance().download(
                    new NativeAdBean(response.getTitle(), response.getImageUrl()), new NativeDownloadCallback(this));
        }
    }
}
