/*
 * Baidu feed adapter. preload checks the request, stores the context, params and listener, and
 * posts FeedPreloadTask. Results come back through FeedNativeListener, which wraps each
 * NativeResponse in BaiduFeedData, keeps it in mDataTable keyed by that response, and posts
 * FeedLoadedTask with the list. registerViewForInteraction later looks up data and callback by the
 * same key, renders the ad in an XNativeView and hands clicks and exposures to
 * FeedInteractionListener. mStatusCode becomes 1 after a valid preload, 2 after a non-empty load,
 * and 4 on any error.
 */
package com.valretix.room_baidu.platform.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.valretix.platform.feed.FeedAdLayout;
import com.valretix.plugins.factory.IChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description Feed（信息流广告）
 */
@IChannel(key = "Baidu", type = "Feed")
public class BaiduFeed extends BaseFeedAdAdapter {

    private static final String TAG = "ValretixAds_BaiduVideoFeed";

    Context mContext;
    FeedAdParams mFeedAdParams;
    FeedAdLoadListener mLoadListener;
    /**
     * Keyed by the NativeResponse passed as dataKey; entries are never removed, since release does
     * nothing.
     */
    private Map<Object, MGFeedAd.FeedADInteractCallback> mCallBacks = new HashMap<>();//每条广告注册的回调

    int mStatusCode = 0;//广告状态码

    private Map<Object, MGFeedData> mDataTable = new HashMap<>();//请求到的广告集合
    private String mBlockId;//广告代码位id

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public void preload(Context context, AdRequest request, FeedAdLoadListener listener) {
        LogUtil.d(TAG, "preload: ");
        // A null context, request or params, or an empty block id, sets status 4 and reports error
        // 4001 to the listener if there is one.
        if (context == null || request == null || TextUtils.isEmpty(request.getOurBlockId())
                || request.getAdRequestParams() == null) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }

        //获取调用方传过来的参数并做校验（必须是FeedAdParams类型）
        Object adRequestParams = request.getAdRequestParams();
        // Params of any other type take the same error path as missing ones.
        if (adRequestParams instanceof FeedAdParams) {
            mBlockId = request.getOurBlockId();
            mFeedAdParams = (FeedAdParams) adRequestParams;
            mContext = context;
            mLoadListener = listener;
            //执行预加载
            mStatusCode = 1;
            postTask(new FeedPreloadTask(this));
        } else {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer, ViewGroup imgContainer, List<View> creativeViews,
                                           List<View> closeViews, Object dataKey, MGFeedAd.FeedADInteractCallback listener) {

        //为代理监听器设置当前广告数据
        mProxyListener.setData(mDataTable.get(dataKey));
        LogUtil.d(TAG, "[Baidu] Register view, current item view is visible? " + isVisibleToUser(adContainer));
        //显示广告到界面上
        mCallBacks.put(dataKey, listener);
        // The image container is cleared even when dataKey is not a NativeResponse and nothing is
        // added to it.
        imgContainer.removeAllViews();
        if (dataKey instanceof NativeResponse) {
            reportEvent("14");
            NativeResponse nativeData = (NativeResponse) dataKey;
            FeedAdLayout adLayout = new FeedAdLayout(mContext);
            // The ad layout takes the accepted image size from the preload params, so preload must
            // have succeeded first.
            adLayout.setLayoutParams(new FrameLayout.LayoutParams(mFeedAdParams.getImageAcceptedWidth()
                    , mFeedAdParams.getImageAcceptedHeight()));
            XNativeView nativeView = new XNativeView(mContext);
            nativeView.setNativeItem(nativeData);
            adLayout.addView(nativeView);
            imgContainer.addView(adLayout);
            // Interaction is registered on the image container with a listener that carries this
            // registration's callback.
            nativeData.registerViewForInteraction(imgContainer, new FeedInteractionListener(this, nativeData, listener));
        } else {
            LogUtil.w(TAG, "没有添加广告视图2");
        }
    }

    @Override
    public void release(Object dataKey) {}

    public void reportEvent(String event) {
        // Every event goes to the feed reporter with a fixed DSP version and both our own and the
        // third-party block ids.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(event)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion("3.1.0.3")
                .setBlockId(mBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportFeedAd(builder);
    }

    // 代理监听器，处理百度信息流广告的加载与点击回调
    FeedNativeListener mProxyListener = null;

    class FeedNativeListener implements BaiduNative.FeedLpCloseListener {

        // outer instance, read by FeedLoadedTask
        final BaiduFeed feed = BaiduFeed.this;

        private MGFeedData data;

        public void setData(MGFeedData data) {
            this.data = data;
        }

        @Override
        public void onAdClick(final NativeResponse responseData) {
            LogUtil.d(TAG, "onAdClick: ");
            reportEvent("06");
            // The callback is found by the response object used as dataKey at registration;
            // unregistered responses get no callback.
            MGFeedAd.FeedADInteractCallback callback = mCallBacks.get(responseData);
            if (callback != null && responseData != null) {
                callback.onClick();
            }
        }

        @Override
        public void onLpClosed() {
            Log.d(TAG, "onLpClosed: ");
            reportEvent("07");
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            LogUtil.e(TAG, "Load ads error, code=" + errorCode.toString());
            // An SDK failure and an empty result both set status 4 and report error 1001.
            mStatusCode = 4;
            if (mLoadListener != null) {
                mLoadListener.onAdError(1001, "No AD ready.");
            }
        }

        @Override
        public void onNativeLoad(final List<NativeResponse> list) {
            if (list != null && !list.isEmpty()) {
                mStatusCode = 2;
                reportEvent("04");
                final List<MGFeedData> adList = new ArrayList<>();
                for (NativeResponse data : list) {
                    // Each response is wrapped once and stored, replacing any earlier entry for
                    // the same response, before the list is posted.
                    BaiduFeedData feedData = new BaiduFeedData(data, BaiduFeed.this);
                    mDataTable.put(data, feedData);
                    adList.add(feedData);
                }
                //投递任务回调加载结果
                postTask(new FeedLoadedTask(this, adList));
            } else {
                LogUtil.e(TAG, "Load ads error, code=1001, message=返回数据为空");
                mStatusCode = 4;
                if (mLoadListener != null) {
                    mLoadListener.onAdError(1001, "No AD ready.");
                }
            }
        }
    }
}
