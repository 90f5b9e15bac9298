/*
 * Runs on the UI thread as posted by KuaiShouVideo.preload: it initialises the Kuaishou SDK with
 * the app key, stores the SDK load manager on the adapter, and requests a rewarded video for the
 * block id parsed as a long, with the adapter's RewardLoadListener receiving the result. The task
 * itself reports only failures, setting status 4 and calling onAdLoadFailed with
 * THIRD_PARTY_ERROR.
 */
package com.valretix.room_kuaishou.platform.video;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.valretix.ValretixAdsError;
import com.valretix.common.utils.LogUtil;
import com.valretix.room_kuaishou.thirdparty.KuaiShouClient;

/**
 * 加载 广告
 */
class LoadVideoTask implements Runnable {

    final KuaiShouVideo video;
    final Activity activity;
    final String appKey;
    final String thirdPartyBlockId;

    LoadVideoTask(KuaiShouVideo video, Activity activity, String appKey, String thirdPartyBlockId) {
        this.video = video;
        this.activity = activity;
        this.appKey = appKey;
        this.thirdPartyBlockId = thirdPartyBlockId;
    }

    @Override
    public void run() {
        // initSDK runs on every load, before the load manager is fetched.
        KuaiShouClient.initSDK(activity, appKey);

        video.adRequestManager = KsAdSDK.getLoadManager();
        // A null manager fails the load at once without any request.
        if (video.adRequestManager != null) {
            try {
                // A non-numeric block id makes parseLong throw; the catch below reports it as
                // THIRD_PARTY_ERROR.
                KsScene scene = new KsScene.Builder(Long.parseLong(thirdPartyBlockId))
                        .build();
                video.adRequestManager.loadRewardVideoAd(scene, video.new RewardLoadListener());
            } catch (Throwable throwable) {
                // Any Throwable from building the scene or starting the request ends here as a
                // load failure carrying its message; normal results and SDK errors arrive through
                // RewardLoadListener instead.
                LogUtil.e("ValretixAds_KuaiShouVideo", "Unknown error for load ad: " + throwable.getMessage());
                video.mStatusCode = 4;
                if (video.mVideoEventListener != null) {
                    video.mVideoEventListener.onAdLoadFailed(video.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Unknown error for load ad: " + throwable.getMessage());
                }
            }

        } else {
            LogUtil.w("ValretixAds_KuaiShouVideo", "KuaiShow: Ad platform is not available.");
            video.mStatusCode = 4;
            if (video.mVideoEventListener != null) {
                video.mVideoEventListener.onAdLoadFailed(video.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad platform is not available.");
            }
        }

    }
}
