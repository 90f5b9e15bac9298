/*
 * Same rewarded-video adapter flow as KuaiShouVideo, registered under channel key "Kuaishou_V2"
 * and paired with LoadVideoV2Task and ShowVideoV2Task. preload validates, reports 03 and posts the
 * load task; the load listener caches the first ad in curVideo; show stores the caller's block id
 * and posts the show task, which plays in landscape. The playback listener passes "Kuaishou_V2" to
 * onVideoStarted while getPlatformName still returns "Kuaishou". All tasks and listeners share
 * mStatusCode, curVideo and mVideoEventListener, so loading must succeed before showing.
 */
package com.valretix.room_kuaishou.platform.video;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;

import java.util.List;

@IChannel(key = "Kuaishou_V2", type = "Video")
public class KuaiShouVideoV2 extends BaseVideoPlatform {
    private static final String TAG = "ValretixAds_KuaiShouVideo";
    /**
     * Empty until show is called, so reports from the load phase omit the block id.
     */
    String mOurBlockId = "";
    private String mThirdPartyBlockId = "";
    VideoEventListener mVideoEventListener;
    KsLoadManager adRequestManager;
    KsRewardVideoAd curVideo;
    /**
     * Raised by onRewardVerify, consumed and cleared in onPageDismiss.
     */
    private boolean isReward = false;

    /**
     * 0 initial, 1 loading, 2 ad cached, 3 playing, 4 any failure.
     */
    int mStatusCode = 0;

    /**
     * @param eventCode 内部定义的事件ID
     */
    final void reportEvent(String eventCode) {
        String dsp = "Kuaishou";
        // e.g. a price level of 3 reports DSP "Kuaishou3"; a level of 0 keeps "Kuaishou".
        if (platformPriceLevel > 0) {
            dsp += platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(eventCode).setThirdBlockID(mThirdPartyBlockId)
                .setDspId(dsp).setDspVersion("3.1.0");
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }

    @Override
    public String getPlatformName() {
        return "Kuaishou";
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public void preload(Activity activity, String appKey, String thirdPartyBlockId, final String channelKey,
                        VideoEventListener videoEventListener) {
        LogUtil.i(TAG, "Kuaishou preload : [appKey=" + appKey + ",blockId=" + thirdPartyBlockId + ",level=" + platformPriceLevel + "]");
        // Kept before the checks so their failure callbacks go to this listener too.
        mVideoEventListener = videoEventListener;

        // The first empty block id or app key, or a null activity, sets status 4, fires one load
        // failure and returns before any SDK work.
        if (TextUtils.isEmpty(thirdPartyBlockId)) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }
        // Rejected before runOnUiThread, which needs a non-null activity; reported as
        // INVALID_ARGUMENT.
        if (activity == null) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, errorMsg);
            return;
        }

        // The block id is saved before status 1 and the 03 report so that report includes it.
        mThirdPartyBlockId = thirdPartyBlockId;
        mStatusCode = 1;
        // The actual init and load happen afterwards on the UI thread via LoadVideoV2Task.
        reportEvent("03");

        // 初始化 & 加载
        activity.runOnUiThread(new LoadVideoV2Task(this, activity, appKey, thirdPartyBlockId));
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public void show(Activity activity, String channelKey, String realKey) {
        LogUtil.i(TAG, "KuaiShouVideo show-->" + realKey);
        // Every playback callback and report from here on carries this id.
        mOurBlockId = realKey;
        // Availability of the cached ad is checked inside ShowVideoV2Task, not here.
        activity.runOnUiThread(new ShowVideoV2Task(this, activity));
    }


    /**
     * 激励视频播放监听器
     */
    class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

        @Override
        public void onPageDismiss() {
            LogUtil.i(TAG, "onAdClose");
            // Event 08 is sent only for a verified reward, always before the close event 07.
            if (isReward) {
                reportEvent("08");
            }
            reportEvent("07");

            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoFinished(mOurBlockId, isReward);
            }
            // Reset after the callback so the next showing cannot inherit this reward.
            isReward = false;
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            LogUtil.d(TAG, "onVideoPlayError: " + code + " " + extra);
            // A playback error sets status 4 and sends unlock code 2.
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

        @Override
        public void onVideoPlayEnd() {
            LogUtil.d(TAG, "onVideoPlayEnd: ");
        }

        @Override
        public void onVideoPlayStart() {
            LogUtil.i(TAG, "onAdShow");
            mStatusCode = 3;
            reportEvent("05");
            if (mVideoEventListener != null) {
                // Passes the channel key "Kuaishou_V2" rather than getPlatformName(), which
                // returns "Kuaishou".
                mVideoEventListener.onVideoStarted(mOurBlockId, "Kuaishou_V2");
                mVideoEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void onRewardVerify() {
            isReward = true;
            LogUtil.d(TAG, "onRewardVerify: ");
        }

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked: ");
            reportEvent("06");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoClicked(mOurBlockId);
            }
        }
    }

    class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {

        @Override
        public void onError(int code, String msg) {
            LogUtil.w(TAG, "onError:" + code + " " + msg);
            // Load errors from the SDK become INTERNAL_ERROR with the SDK code and message in the
            // text.
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + code + "   message:" + msg);
            }
        }

        @Override
        public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
            // Only list element 0 is cached; null or empty lists fail the load with status 4.
            if (list != null && list.size() > 0) {
                curVideo = list.get(0);
                LogUtil.d(TAG, "onRewardVideoCached");
                reportEvent("04");
                // Status 2 is set after the 04 report and before onAdLoaded.
                mStatusCode = 2;
                if (mVideoEventListener != null) {
                    mVideoEventListener.onAdLoaded(mOurBlockId);
                }
            } else {
                LogUtil.d(TAG, "request success, but have not any ad can be use");
                mStatusCode = 4;
                if (mVideoEventListener != null) {
                    mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "request success, but have not any ad can be use");
                }
            }
        }
    }

}
