/*
 * Loads Baidu feed ads for the feed adapter API and renders each one into an XNativeView. preload
 * checks the context, request, block id and that the request params are FeedAdParams. It then
 * stores them with the load listener, sizes the ad view from the accepted image width and height,
 * and posts a VideoFeedLoadTask. BaiduNativeEventListener wraps each loaded NativeResponse as a
 * BaiduVideoFeedData and posts a LoadSuccessNotifier, or reports error 1001.
 * registerViewForInteraction and release share two maps keyed by NativeResponse: one caches the
 * view per ad, the other holds the caller callback that exposure and click events are routed to.
 */
package com.valretix.room_baidu.platform.nativead;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.XNativeView;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IChannel(key = "Baidu_V2", type = "Feed")
public class BaiduVideoFeed extends BaseFeedAdAdapter {

    private static final String TAG = "ValretixAds_BaiduVideoFeed";
    private static final String VERSION = "5.87";
    Context mContext;
    FeedAdParams mFeedAdParams;
    FeedAdLoadListener mLoadListener;
    private ViewGroup.LayoutParams mAdParams;
    private String mBlockId;
    /**
     * Set to 1 once preload accepts its input, 2 when ads load, and 4 on any failure;
     * getStatusCode returns it as is.
     */
    int mStatusCode = 0;
    BaiduNative baiduNative = null;
    /**
     * Caches one XNativeView per ad, so registering the same response again reuses its view;
     * entries are removed only in release.
     */
    private Map<NativeResponse, XNativeView> mAdView = new HashMap<>();
    private MGFeedAd.FeedADInteractCallback mInteractionListener;   // Outside interactionListener
    /**
     * Filled in registerViewForInteraction and read by the exposure and click handlers; an ad with
     * no entry still has its event reported, but no callback runs.
     */
    private Map<NativeResponse, MGFeedAd.FeedADInteractCallback> mCallBacks = new HashMap<>();

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public void preload(Context context, AdRequest adRequest, FeedAdLoadListener listener) {
        LogUtil.d(TAG, "preload: ");
        // Every check here and the FeedAdParams type check must pass; either failure ends the same
        // way, with status 4 and error 4001 to the listener if one is given.
        if (context != null && adRequest != null && !TextUtils.isEmpty(adRequest.getOurBlockId())
                && adRequest.getAdRequestParams() != null) {
            Object params = adRequest.getAdRequestParams();
            if (params instanceof FeedAdParams) {
                mBlockId = adRequest.getOurBlockId();
                mFeedAdParams = (FeedAdParams) params;
                mContext = context;
                mLoadListener = listener;
                mStatusCode = 1;

                // Built once per preload from the accepted image size; for example, 640 and 360
                // give every XNativeView created afterwards 640 by 360 layout params.
                mAdParams = new ViewGroup.LayoutParams(
                        mFeedAdParams.getImageAcceptedWidth(),
                        mFeedAdParams.getImageAcceptedHeight());
                // The request is handed to VideoFeedLoadTask through postTask; this method makes
                // no SDK call itself.
                postTask(new VideoFeedLoadTask(this));
            } else {
                mStatusCode = 4;
                if (null != listener) {
                    listener.onAdError(4001, "Invalid arguments.");
                }
            }
        } else {
            mStatusCode = 4;
            if (null != listener) {
                listener.onAdError(4001, "Invalid arguments.");
            }
        }
    }

    /**
     * Receives both load results and per-ad interaction events; load outcomes go to mLoadListener,
     * and exposure and click events go to the matching entry in mCallBacks.
     */
    class BaiduNativeEventListener implements BaiduNative.NativeADEventListener {

        // outer instance, read by LoadSuccessNotifier
        final BaiduVideoFeed feed = BaiduVideoFeed.this;

        @Override
        public void onNativeLoad(List<NativeResponse> responses) {
            LogUtil.d(TAG, "onNativeLoad: " + (responses == null ? 0 : responses.size()));
            // A null or empty list counts as no fill: status 4 and error 1001, with no 04 report.
            if (responses != null && !responses.isEmpty()) {
                mStatusCode = 2;
                reportEvent("04");
                List<MGFeedData> feedDataList = new ArrayList<>();
                for (NativeResponse nativeResponse : responses) {
                    // Each wrapper holds this adapter, so its registerView and release calls come
                    // back here with the response as extraParams.
                    feedDataList.add(new BaiduVideoFeedData(BaiduVideoFeed.this, nativeResponse));
                }
                // Success reaches the caller through a posted LoadSuccessNotifier, while both
                // failure paths call mLoadListener directly.
                postTask(new LoadSuccessNotifier(this, feedDataList));
            } else {
                LogUtil.e(TAG, "Load ads error, code=1001, message=返回数据为空");
                mStatusCode = 4;
                if (null != mLoadListener) {
                    mLoadListener.onAdError(1001, "No AD ready.");
                }
            }
        }

        @Override
        public void onNativeFail(NativeErrorCode nativeErrorCode) {
            // Every SDK failure code collapses into the same 1001 error; the specific code appears
            // only in the log.
            LogUtil.e(TAG, "Load ads error: " + nativeErrorCode.toString());
            mStatusCode = 4;
            if (null != mLoadListener) {
                mLoadListener.onAdError(1001, "No AD ready.");
            }
        }

        @Override
        public void onADExposed(NativeResponse nativeResponse) {
            LogUtil.d(TAG, "onADExposed: ");
            reportEvent("05");
            // The lookup needs the same NativeResponse that was passed to
            // registerViewForInteraction; an unregistered ad gets the report but no onShow.
            MGFeedAd.FeedADInteractCallback interactCallback = mCallBacks.get(nativeResponse);
            if (null != interactCallback) {
                interactCallback.onShow();
            }
        }

        @Override
        public void onAdClick(NativeResponse nativeResponse) {
            LogUtil.d(TAG, "onAdClick: ");
            reportEvent("06");
            MGFeedAd.FeedADInteractCallback callback = mCallBacks.get(nativeResponse);
            if (null != callback) {
                callback.onClick();
            }
        }

        @Override
        public void onLpClosed() {
            LogUtil.d(TAG, "onLpClosed: ");
        }

        @Override
        public void onVideoDownloadSuccess() {
            LogUtil.d(TAG, "onVideoDownloadSuccess: ");
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtil.d(TAG, "onVideoDownloadFailed: ");
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, ViewGroup imgContainer,
                                           List<View> clickViews, List<View> creativeViews,
                                           Object extraParams, MGFeedAd.FeedADInteractCallback interactCallback) {
        LogUtil.d(TAG, "[Baidu] Register view, current item view is visible? " + isVisibleToUser(container));
        // Clears the image container first, so only this ad's view ends up in it.
        imgContainer.removeAllViews();
        reportEvent("14");
        // extraParams must be a NativeResponse, as BaiduVideoFeedData passes; any other type
        // throws ClassCastException here.
        NativeResponse nativeResponse = (NativeResponse) extraParams;
        // Stored before rendering, so exposure or click events raised during render already find
        // the callback; registering again replaces the previous one.
        mCallBacks.put(nativeResponse, interactCallback);
        XNativeView xNativeView = mAdView.get(nativeResponse);
        // The first registration of an ad creates and caches its view; later ones detach the
        // cached view from its old parent, because Android refuses to add a view that already has
        // a parent.
        if (null == xNativeView) {
            xNativeView = new XNativeView(mContext);
            xNativeView.setLayoutParams(mAdParams);
            mAdView.put(nativeResponse, xNativeView);
        } else {
            // The parent of xNativeView may be a valid object.
            ViewParent parent = xNativeView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(xNativeView);
            }
        }
        for (View clickItem : clickViews) {
            // The two containers are skipped so their own click handling is left alone; every
            // other click view forwards its clicks to this response.
            if (clickItem != imgContainer && clickItem != container) {
                clickItem.setOnClickListener(new NativeClickListener2(this, nativeResponse));
            }
        }
        xNativeView.setNativeViewClickListener(new NativeViewClickListener(this));
        xNativeView.setNativeVideoListener(new NativeVideoListener(this));
        xNativeView.setVideoMute(false);
        xNativeView.setShowProgress(true);
        xNativeView.setProgressBackgroundColor(Color.GRAY);
        xNativeView.setProgressBarColor(Color.BLACK);
        xNativeView.setProgressHeightInDp(1);
        // Binds the response to the view, records the impression against the outer container,
        // renders, and only then attaches the view to imgContainer.
        xNativeView.setNativeItem(nativeResponse);
        // Record impression with container
        nativeResponse.recordImpression(container);
        xNativeView.render();
        imgContainer.addView(xNativeView);
    }

    @Override
    public void release(Object extraParams) {
        // Event 07 is reported even for an ad that was never registered; both removals then do
        // nothing.
        reportEvent("07");
        // Instance of NativeResponse
        mAdView.remove(extraParams);
        mCallBacks.remove(extraParams);
    }

    /**
     * 上报素材事件
     */
    public void reportEvent(String type) {
        // Combines the event type, the solicited platform name, the version constant and the block
        // id stored by preload, which is still null if preload never accepted its input.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(type)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion(VERSION)
                .setBlockId(mBlockId);
        ReportHelper.getInstance().reportFeedAd(builder);
    }
}
