/*
 * Plays the ad cached by KuaiShouVideoV2's load listener on the UI thread as posted by its show,
 * in landscape with sound on.
 */
package com.valretix.room_kuaishou.platform.video;

import android.app.Activity;

import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valretix.common.utils.LogUtil;

/**
 * 展示 广告
 */
class ShowVideoV2Task implements Runnable {

    final KuaiShouVideoV2 video;
    final Activity activity;

    ShowVideoV2Task(KuaiShouVideoV2 video, Activity activity) {
        this.video = video;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing ad, or one the SDK reports as no longer enabled, gives status 4, onPlayFailed
        // and unlock code 2 instead of playback.
        if (video.curVideo != null && video.curVideo.isAdEnable()) {
            video.reportEvent("14");
            // The listener is attached and event 14 sent before the show call so playback
            // callbacks reach the V2 adapter.
            video.curVideo.setRewardAdInteractionListener(video.new RewardInteractionListener());

            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(true)
                    .showLandscape(true)
                    .build();
            video.curVideo.showRewardVideoAd(activity, config);

        } else {
            LogUtil.e("ValretixAds_KuaiShouVideo", "Return ready status, but TTRewardVideoAd is null.");
            video.mStatusCode = 4;
            if (video.mVideoEventListener != null) {
                video.mVideoEventListener.onPlayFailed(video.mOurBlockId);
                video.mVideoEventListener.onUnlockPlatform(2);
            }

        }
    }
}
