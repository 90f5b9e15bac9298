/*
 * Loads Baidu native ads for the fixed native platform and wraps each response as
 * FixedNativeAdData. The public loadAd validates the slot, app key and third-party block id,
 * records status 1 and event 03, initializes the SDK controller, then calls the private loadAd.
 * Anything that overload throws becomes a type-2 AdEvent with error -1. The private loadAd builds
 * the BaiduNative client and its FixedNativeLoadListener once and reuses them, rebinding the
 * listener to the current AdEventListener before each request. The listener reports success as a
 * type-1 AdEvent carrying this adapter, and failure as a type-2 AdEvent with error 1001.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.util.ArrayList;
import java.util.List;

@IChannel(key = "Baidu", type = "NativeV2")
public class FixedBaiduNativeAd extends AbstractFixedNativePlatform {

    private static final String TAG = "ValretixAds_FixedBaiduNativeAd";
    private static final String VERSION = "5.87";
    private FixedNativeLoadListener mBaiduAdListener;
    private BaiduNative mBaiduNative;


    public FixedBaiduNativeAd(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    public boolean isSDKIncluded() {
        // Inclusion is checked against the application context through the SDK controller rather
        // than returned as a constant.
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        LogUtil.d(TAG, "Start to load baidu fixed native ad: AppKey=" +
                getThirdPartyAppKey() + "， TPBlockId=" + getThirdPartyBlockId());

        // Invalid input sets status 4 and reports 4001 through an AdEvent of type 2.
        if (null != adSlot && !TextUtils.isEmpty(getThirdPartyAppKey()) && !TextUtils.isEmpty(getThirdPartyBlockId())) {
            setOurBlockId(adSlot.getBlockId());
            setStatusCode(1);
            reportEvent("03");
            BaiDuSDKController.getInstance().init(activity, getThirdPartyAppKey());
            // Catches Throwable, so errors as well as exceptions from building the client or
            // making the request end the load with status 4 instead of propagating.
            try {
                loadAd(activity, getAdEventListener());
            } catch (Throwable throwable) {
                setStatusCode(4);
                if (null != getAdEventListener()) {
                    getAdEventListener().onEvent(new AdEvent(2,
                            new AdError(-1, "Unknown error!")));
                }
            }
        } else {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (null != getAdEventListener()) {
                getAdEventListener().onEvent(new AdEvent(2,
                        new AdError(4001, "Invalid arguments.")));
            }
        }
    }

    private void loadAd(Activity activity, AdEventListener listener) {
        // Created only on the first load; later loads reuse the client and its listener, so the
        // block id given to BaiduNative is the one read at that first load.
        if (null == mBaiduNative) {
            mBaiduAdListener = new FixedNativeLoadListener();
            mBaiduNative = new BaiduNative(activity, getThirdPartyBlockId(), mBaiduAdListener);
        }

        // Rebinding before each request means results, including those of an earlier request that
        // finishes later, go to the most recently passed AdEventListener.
        mBaiduAdListener.setListener(listener);
        // Always requests a 1280 by 720 size, whatever the slot holds.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(1280)
                .setHeight(720)
                .downloadAppConfirmPolicy(1)
                .build();
        mBaiduNative.makeRequest(requestParameters);
    }

    @Override
    protected String getPlatformSDKVersion() {
        return VERSION;
    }

    class FixedNativeLoadListener implements BaiduNative.BaiduNativeNetworkListener {

        private AdEventListener listener;

        public void setListener(AdEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onNativeFail(NativeErrorCode nativeErrorCode) {
            // Maps the SDK error enum to a message; every case, including unlisted ones through
            // default, reports error code 1001.
            String errMsg;
            switch (nativeErrorCode) {
                case CONFIG_ERROR:
                    errMsg = "Load ad fail, config error!";
                    break;
                case INTERNAL_ERROR:
                    errMsg = "Load ad fail, internal error!";
                    break;
                case LOAD_AD_FAILED:
                    errMsg = "Load ad fail, no ad fill!";
                    break;
                default:
                    errMsg = "Load ad fail, unknown reason!";
                    break;
            }
            LogUtil.w(TAG, errMsg);
            setStatusCode(4);
            if (null != listener) {
                listener.onEvent(new AdEvent(2,
                        new AdError(1001, errMsg)));
            }
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            if (null != list && list.size() > 0) {
                // Status goes to 2 and event 04 is reported, then status moves to 3 before the
                // data is stored and the listener told.
                setStatusCode(2);
                reportEvent("04");
                setStatusCode(3);
                // A raw List holding one FixedNativeAdData per response, in the order the SDK
                // returned them.
                List fixedNativeADData = new ArrayList<>(list.size());
                for (NativeResponse response : list) {
                    fixedNativeADData.add(new FixedNativeAdData(FixedBaiduNativeAd.this, response));
                }
                setNativeADData(fixedNativeADData);
                if (null != listener) {
                    listener.onEvent(new AdEvent(1, FixedBaiduNativeAd.this));
                }
            } else {
                // A null or empty success list is handled as a failure, with status 4 and code
                // 1001.
                LogUtil.w(TAG, "Load ads failed, method '#onNativeLoad' is invoked, but no data return.");
                setStatusCode(4);
                if (null != listener) {
                    listener.onEvent(new AdEvent(2,
                            new AdError(1001, "Unknown error!")));
                }
            }
        }
    }
}
