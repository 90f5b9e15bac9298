/*
 * Runs the public video ad: load() checks SDK readiness and the activity, sets alreadyCallLoad,
 * reports the request and passes a VideoAdListener to VideoAdStrategy for the block id. show()
 * needs a prior load; it clears the flag, reports the show and asks the strategy to play. Strategy
 * events arrive on VideoAdListener, which posts small task objects through MainThreadScheduler,
 * and those tasks call the VideoCallback. The alreadyCallLoad flag ties the calls together:
 * isValid() and show() refuse until load() has run, and each show() uses up one load.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixVideoAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.VideoAdStrategy;
import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.base.BaseAd;

/**
 * @desc : 视频广告对外接口的实现
 */
public class MGVideoAdImpl extends BaseAd<MGVideoAd.VideoCallback> implements MGVideoAd {

    public MGVideoAdImpl(Activity act,
                         String blockId,
                         VideoCallback cb) {
        super(act, blockId, cb);
    }

    @Override
    protected int getAdType() {
        return 1;
    }

    @Override
    public boolean isValid() {
        // A new instance, or one whose show() has already run, reports false without asking the
        // strategy.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }
        return VideoAdStrategy.get().isReady(mMediaBlockId);
    }

    @Override
    public void load() {
        // Failure paths post a task instead of calling back directly, and return before
        // alreadyCallLoad is set, so isValid() stays false.
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new VideoSdkNotReadyTask(this));
            return;
        }
        if (mActivity.get() == null) {
            MainThreadScheduler.post(new VideoParamsMissingTask(this));
            return;
        }
        alreadyCallLoad = true;
        reportMediaRequest();//上报数据
        VideoAdStrategy.get().init(mActivity.get(), mMediaBlockId, new VideoAdListener());
    }


    @Override
    public void release() {
        VideoAdStrategy.get().release(mMediaBlockId);
    }

    @Override
    public void show() {
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new VideoNotLoadedTask(this));
            return;
        }
        // Cleared before playing, so a second show() without a new load() gets code 1020 from
        // VideoNotLoadedTask.
        alreadyCallLoad = false;
        reportMediaShow();//上报数据
        VideoAdStrategy.get().show(mActivity.get(), mMediaBlockId);
    }

    /**
     * 视频内部事件上报
     */
    class VideoAdListener implements ValretixVideoAd.AdListener {

        // outer instance, read by the posted tasks
        final MGVideoAdImpl owner = MGVideoAdImpl.this;

        /**
         * Set by onAdDisplayed and cleared by the first onAdDismissed after it, so a dismissal
         * with no display before it is dropped and the reward is sent once per display.
         */
        private boolean displayed;

        private VideoAdListener() {
            displayed = false;
        }

        @Override
        public void onAdClicked(String adId) {
            MainThreadScheduler.post(new VideoClickTask(this));
        }

        @Override
        public void onAdDismissed(String adId, boolean isFullPlayed) {
            if (!displayed) { // 去掉重复回调
                return;
            }
            displayed = false;
            MainThreadScheduler.post(new VideoRewardTask(this,isFullPlayed));
        }

        @Override
        public void onAdDisplayed(String adId) {
            displayed = true;
            MainThreadScheduler.post(new VideoPlayStartTask(this));
        }

        @Override
        public void onAdError(String adId, int adErrorType, String adErrorMsg) {
            Log.d("tag_valretix", "play failed , code=" + adErrorType + "  msg=" + adErrorMsg);
            MainThreadScheduler.post(new VideoPlayFailedTask(this,adErrorType,adErrorMsg));
        }

        @Override
        public void onAdLoadFailed(int adErrorType, String adErrorMsg) {
            Log.d("tag_valretix", "load failed , code=" + adErrorType + "  msg=" + adErrorMsg);
            MainThreadScheduler.post(new VideoLoadFailedTask(this,adErrorType,adErrorMsg));
        }

        @Override
        public void onAdLoaded() {
            reportMediaCache();//上报数据
            MainThreadScheduler.post(new VideoLoadedTask(this));
        }
    }
}
