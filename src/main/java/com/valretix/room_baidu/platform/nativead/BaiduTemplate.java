/*
 * Adapts the Baidu feed SDK to the express native platform. loadAd checks the slot, app key and
 * third-party block id. When they are valid, it initializes the SDK controller, records the
 * caller's block id, and asks a BaiduNativeManager for a feed ad whose results go to a
 * BaiduTemplateFeedListener. Invalid input ends the load at once with status 4 and a type-2
 * AdEvent carrying error 4001. ProxyListener, handed out by getReactionListener, reports each
 * click or exposure and then relays it to the caller's interaction callback.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;

@IChannel(key = "Baidu", type = "Template")
public class BaiduTemplate extends AbstractExpressNativePlatform<ExpressNativeAdData> {
    private static final String TAG = "ValretixAds_BaiduTemplate";
    /**
     * Replaced on every valid loadAd call, so only the newest request's manager stays referenced.
     */
    private BaiduNativeManager mBaiduNativeManager;
    /**
     * Held through a WeakReference so this adapter does not keep the Activity reachable; it is
     * assigned only on the valid-input path.
     */
    WeakReference<Activity> mActivity;

    public BaiduTemplate(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        LogUtil.i(TAG, "Start to load express native ad: AppKey=" +
                getThirdPartyAppKey() + "， TPBlockId=" + getThirdPartyBlockId());
        // Fetched once up front but used only by the failure branch, where a null listener just
        // skips the notification.
        AdEventListener listener = getAdEventListener();
        if (null != adSlot && !TextUtils.isEmpty(getThirdPartyAppKey()) &&
                !TextUtils.isEmpty(getThirdPartyBlockId())) {
            mActivity = new WeakReference<>(activity);
            BaiDuSDKController.getInstance().init(activity, getThirdPartyAppKey());
            setOurBlockId(adSlot.getBlockId());
            // Status 1 and event 03 are recorded before the manager is built and the request made,
            // so they come before any SDK callback.
            setStatusCode(1);
            reportEvent("03");
            mBaiduNativeManager = new BaiduNativeManager(activity, getThirdPartyBlockId());
            LogUtil.d(TAG, "start loadAd ");
            // The first argument is passed as null; results go to the listener, which receives
            // this adapter, the activity and the slot.
            mBaiduNativeManager.loadFeedAd(null, new BaiduTemplateFeedListener(BaiduTemplate.this, activity, adSlot));
        } else {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() +
                    "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (null != listener) {
                listener.onEvent(new AdEvent(2,
                        new AdError(4001, "Invalid arguments.")));
            }
        }
    }
    @Override
    protected String getPlatformSDKVersion() {
        return "5.87";
    }


    /**
     * Bridges one ad's SDK interaction callbacks to one caller callback; each event is reported
     * before the caller is told, and a null callback only skips the notification.
     */
    public class ProxyListener implements NativeResponse.AdInteractionListener {
        private MGExpressAd.ExpressAdInteractCallback mListener;

        public ProxyListener(MGExpressAd.ExpressAdInteractCallback listener) {
            mListener = listener;
        }

        @Override
        public void onAdClick() {
            LogUtil.d(TAG, "Click ads success...");
            reportEvent("06");
            if (null != mListener) {
                mListener.onClick();
            }
        }

        @Override
        public void onADExposed() {
            LogUtil.d(TAG, "Display ads success...");
            reportEvent("05");
            if (null != mListener) {
                mListener.onShow();
            }
        }

        @Override
        public void onADStatusChanged() {

        }

        /**
         * Passes the error code and message unchanged to the caller's onRenderFailed; unlike click
         * and exposure, nothing is reported for it.
         */
        public void onError(int errorCode, String msg) {
            LogUtil.d(TAG, "onError: " + errorCode + " msg: " + msg);
            if (null != mListener) {
                mListener.onRenderFailed(errorCode, msg);
            }
        }
    }

    /**
     * Returns a fresh ProxyListener on each call, so every rendered ad can carry its own caller
     * callback.
     */
    public ProxyListener getReactionListener(MGExpressAd.ExpressAdInteractCallback listener) {
        return new ProxyListener(listener);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

}
