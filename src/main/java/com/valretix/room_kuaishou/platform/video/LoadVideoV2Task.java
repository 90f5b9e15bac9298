/*
 * Load step for KuaiShouVideoV2, posted to the UI thread by its preload: initialise the SDK with
 * the app key, keep the SDK load manager on the adapter, then request a rewarded video for the
 * numeric block id with the V2 adapter's RewardLoadListener. Failures found here set status 4 and
 * notify onAdLoadFailed with THIRD_PARTY_ERROR; successes and SDK-side errors are reported by the
 * listener.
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
class LoadVideoV2Task implements Runnable {

    final KuaiShouVideoV2 video;
    final Activity activity;
    final String appKey;
    final String thirdPartyBlockId;

    LoadVideoV2Task(KuaiShouVideoV2 video, Activity activity, String appKey, String thirdPartyBlockId) {
        this.video = video;
        this.activity = activity;
        this.appKey = appKey;
        this.thirdPartyBlockId = thirdPartyBlockId;
    }

    @Override
    public void run() {
        // The SDK is initialised with this app key on each load request.
        KuaiShouClient.initSDK(activity, appKey);

        video.adRequestManager = KsAdSDK.getLoadManager();
        // Without a load manager no request is made and the else branch fails the load.
        if (video.adRequestManager != null) {
            try {
                // A non-numeric block id makes parseLong throw; the catch below turns that into a
                // THIRD_PARTY_ERROR load failure.
                KsScene scene = new KsScene.Builder(Long.parseLong(thirdPartyBlockId))
                        .build();
                video.adRequestManager.loadRewardVideoAd(scene, video.new RewardLoadListener());
            } catch (Throwable throwable) {
                // Exceptions thrown while building the scene or calling loadRewardVideoAd are
                // logged and turned into one load failure carrying the exception message.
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
