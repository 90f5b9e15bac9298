/*
 * Adapts the Kuaishou rewarded-video SDK to the BaseVideoPlatform contract under channel key
 * "Kuaishou". preload checks its arguments, marks the status as loading, reports event 03 and
 * posts a LoadVideoTask to the UI thread; that task's RewardLoadListener keeps the first returned
 * ad in curVideo. show records the caller's block id and posts a ShowVideoTask, which attaches a
 * RewardInteractionListener to curVideo before playing it. Both tasks and both inner listeners
 * write the shared mStatusCode and forward outcomes to mVideoEventListener, so a successful
 * preload must come before show can play anything.
 */
package com.valretix.room_kuaishou.platform.video;

import android.app.Activity;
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

/**
 * 快手激励视频适配器
 */
@IChannel(key = "Kuaishou", type = "Video")
public class KuaiShouVideo extends BaseVideoPlatform {
    private static final String TAG = "ValretixAds_KuaiShouVideo";
    /**
     * Block id passed to show; it stays empty until show runs, so load-phase callbacks and reports
     * made before any show carry an empty id, and reportEvent then skips setBlockId.
     */
    String mOurBlockId = "";

    /**
     * Assigned only after preload's checks pass, and sent as the third-party block id in every
     * report.
     */
    private String mThirdPartyBlockId = "";
    VideoEventListener mVideoEventListener;
    KsLoadManager adRequestManager;
    KsRewardVideoAd curVideo;
    /**
     * Set by onRewardVerify and read when the page closes; it is cleared after each close so a
     * later showing starts unrewarded.
     */
    private boolean isReward = false;

    /**
     * Status returned by getStatusCode: 0 before any preload, 1 while loading, 2 once an ad is
     * cached, 3 while playing, 4 after any failure.
     */
    int mStatusCode = 0;

    /**
     * 上报操作
     */
    final void reportEvent(String eventCode) {
        String dsp = "Kuaishou";
        // A positive price level is appended to the DSP id, e.g. level 2 gives "Kuaishou2"; zero
        // or a negative level leaves plain "Kuaishou".
        if (platformPriceLevel > 0) {
            dsp += platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventCode)
                .setDspId(dsp)
                .setDspVersion("3.1.0")
                .setThirdBlockID(mThirdPartyBlockId);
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
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public void preload(Activity activity, String appKey, String thirdPartyBlockId, final String channelKey,
                        VideoEventListener videoEventListener) {
        LogUtil.i(TAG, "Kuaishou preload : [appKey=" + appKey + ",blockId=" + thirdPartyBlockId + ",level=" + platformPriceLevel + "]");
        // Stored before validation so both the immediate failure callbacks below and the later
        // asynchronous callbacks reach the same listener.
        mVideoEventListener = videoEventListener;
        // Checks run in the order block id, app key, activity; the first failing one sets status
        // 4, sends one load failure and returns, leaving mThirdPartyBlockId unchanged and no load
        // posted.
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
        // A null activity is reported as INVALID_ARGUMENT rather than CONFIG_ERROR; it has to be
        // rejected here because runOnUiThread below dereferences it.
        if (activity == null) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, errorMsg);
            return;
        }

        // Stored before reportEvent so the 03 load-request report already carries the new block
        // id.
        mThirdPartyBlockId = thirdPartyBlockId;
        mStatusCode = 1;
        // SDK init and the load request run later on the activity's UI thread, so preload returns
        // before any load result arrives.
        reportEvent("03");

        // 初始化 & 加载
        activity.runOnUiThread(new LoadVideoTask(this, activity, appKey, thirdPartyBlockId));
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public void show(Activity activity, String channelKey, String realKey) {
        LogUtil.i(TAG, "KuaiShouVideo show-->" + realKey);
        // Set before the task is posted so every play-phase report and callback uses this id.
        mOurBlockId = realKey;
        // show does not check the status itself; ShowVideoTask handles a missing or disabled ad as
        // a play failure.
        activity.runOnUiThread(new ShowVideoTask(this, activity));
    }

    /**
     * 激励视频播放监听器
     */
    class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

        @Override
        public void onPageDismiss() {
            LogUtil.i(TAG, "onAdClose");
            // On close a verified reward is reported as 08 before the close event 07, and the
            // listener is told whether the reward was earned.
            if (isReward) {
                reportEvent("08");
            }
            reportEvent("07");

            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoFinished(mOurBlockId, isReward);
            }
            isReward = false;
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            LogUtil.d(TAG, "onVideoPlayError: " + code + " " + extra);
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                // Unlock code 2 follows a failed play; onVideoPlayStart sends 1 instead.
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
            // Status 3 and event 05 mark the start of playback; the listener receives the name
            // from getPlatformName.
            mStatusCode = 3;
            reportEvent("05");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoStarted(mOurBlockId, getPlatformName());
                mVideoEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void onRewardVerify() {
            // Only raises the flag; the reward is reported and delivered in onPageDismiss.
            isReward = true;
            LogUtil.d(TAG, "onRewardVerify: ");
        }

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked: ");
            // A click is reported as 06 before it is forwarded.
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
            // An SDK load error sets status 4 and passes the SDK's code and message inside the
            // error text.
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + code + "   message:" + msg);
            }
        }

        @Override
        public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
            // Only the first ad of a non-empty list is kept; a null or empty list counts as a load
            // failure. On success event 04 is reported and status 2 set before the listener hears
            // of it.
            if (list != null && list.size() > 0) {
                curVideo = list.get(0);
                LogUtil.d(TAG, "onRewardVideoCached");
                reportEvent("04");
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
