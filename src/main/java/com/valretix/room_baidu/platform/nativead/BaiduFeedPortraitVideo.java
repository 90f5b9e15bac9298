/*
 * Adapts Baidu portrait video ads to the feed adapter contract. preload checks its arguments,
 * stores the block id, params, context and listener, sets status 1 and posts a
 * PortraitVideoLoadTask, which makes the request. The SDK then calls PortraitNativeListener: on
 * success every response is wrapped in a BaiduVideoFeedData, and the list reaches the load
 * listener through a second posted task; on failure the listener gets 1001 at once.
 * registerViewForInteraction must come before any click, because onAdClick finds the app's
 * callback in mCallBacks by the same NativeResponse.
 */
package com.valretix.room_baidu.platform.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.PortraitVideoView;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed of Baidu portrait videos. Registering an ad plays it in a portrait video view in the image
 * container; the start of playback is its exposure, and clicks on the view or the click views go
 * to the ad.
 */
@IChannel(key = "Baidu_V3", type = "Feed")
public class BaiduFeedPortraitVideo extends BaseFeedAdAdapter {

    private static final String TAG = "ValretixAds_BaiduFeedPortraitVideo";
    private static final String VERSION = "5.87";
    Context mContext;
    FeedAdParams mFeedAdParams;
    BaiduNative baiduNative;
    /**
     * Filled by registerViewForInteraction and read by onAdClick, keyed by the NativeResponse.
     * Registering the same ad twice keeps only the latest callback.
     */
    final Map<NativeResponse, MGFeedAd.FeedADInteractCallback> mCallBacks = new HashMap<>();
    private FeedAdLoadListener mLoadListener;
    private String mBlockId;
    /**
     * 0 until preload, 1 while loading, 2 once responses arrive, 3 once they have been delivered,
     * 4 on invalid arguments or a failed load.
     */
    private int mStatusCode = 0;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public boolean isTimeout() {
        // Always false: this adapter never reports a timeout of its own.
        return false;
    }

    @Override
    public void preload(Context context, AdRequest request, FeedAdLoadListener listener) {
        // Any of these checks failing ends the call with status 4 and error 4001. No field is
        // written in that case, so values from an earlier preload stay.
        if (context == null || request == null || TextUtils.isEmpty(request.getOurBlockId())
                || !(request.getAdRequestParams() instanceof FeedAdParams)) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }
        mBlockId = request.getOurBlockId();
        mFeedAdParams = (FeedAdParams) request.getAdRequestParams();
        mContext = context;
        mLoadListener = listener;
        mStatusCode = 1;
        // The fields are set before posting because the task and the SDK listener read them.
        postTask(new PortraitVideoLoadTask(this, context));
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, ViewGroup imgContainer,
                                           List<View> clickViews, List<View> creativeViews,
                                           Object dataKey, MGFeedAd.FeedADInteractCallback callback) {
        // Set before playback: PortraitVideoListener calls it without a check.
        mCallBacks.put((NativeResponse) dataKey, callback);
        // "14" is reported before the video view is built, so it is sent even if rendering fails.
        reportEvent("14");
        PortraitVideoView videoView = new PortraitVideoView(mContext);
        videoView.setNativeItem((NativeResponse) dataKey);
        videoView.setFeedPortraitListener(new PortraitVideoListener(this, (NativeResponse) dataKey));
        videoView.setOnClickListener(new NativeClickListener(this, dataKey));
        // Each click view gets its own NativeClickListener for the same ad, just as the video view
        // does.
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new NativeClickListener(this, dataKey));
        }
        // Clears the image container first, so the video view becomes its only child.
        imgContainer.removeAllViews();
        imgContainer.addView(videoView);
        videoView.render();
    }

    /**
     * Does nothing for any key; entries in mCallBacks are not removed here.
     */
    @Override
    public void release(Object dataKey) {}

    /**
     * Besides mBlockId, uses mSolicitedPlatformName and mThirdPartyBlockId from the base class;
     * mBlockId is still null before a valid preload.
     */
    public void reportEvent(String event) {
        ReportHelper.getInstance().reportFeedAd(new ReportHelper.Builder()
                .setEventType(event)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion(VERSION)
                .setBlockId(mBlockId)
                .setThirdBlockID(mThirdPartyBlockId));
    }

    /**
     * Load results of the portrait request, and the clicks its ads hand on.
     */
    class PortraitNativeListener implements BaiduNative.FeedLpCloseListener {

        @Override
        public void onNativeLoad(List<NativeResponse> responses) {
            // A null or empty result is treated as a failure, so the listener gets 1001 and status
            // 4.
            if (responses == null || responses.isEmpty()) {
                onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                return;
            }
            // Status 2 and the "04" report happen on the SDK's callback thread; status 3 waits for
            // the posted task. For example, three responses give three BaiduVideoFeedData in one
            // onAdLoaded call.
            mStatusCode = 2;
            reportEvent("04");
            final List<MGFeedData> ads = new ArrayList<>();
            for (NativeResponse response : responses) {
                ads.add(new BaiduVideoFeedData(BaiduFeedPortraitVideo.this, response));
            }
            postTask(() -> {
                mStatusCode = 3;
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded(ads);
                }
            });
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            LogUtil.e(TAG, "Load ads error: " + errorCode);
            // The SDK's error code is only logged; the listener always receives 1001 with the same
            // message.
            mStatusCode = 4;
            if (mLoadListener != null) {
                mLoadListener.onAdError(1001, "No AD ready.");
            }
        }

        @Override
        public void onAdClick(NativeResponse response) {
            // Reports "06" first, then calls the callback stored for this response.
            reportEvent("06");
            mCallBacks.get(response).onClick();
        }

        @Override
        public void onLpClosed() {
        }
    }
}
