/*
 * Plays the ad cached by KuaiShouVideo's load listener, on the UI thread as posted by show, in
 * portrait with sound on.
 */
package com.valretix.room_kuaishou.platform.video;

import android.app.Activity;

import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valretix.common.utils.LogUtil;

/**
 * 展示 广告
 */
class ShowVideoTask implements Runnable {

    final KuaiShouVideo video;
    final Activity activity;

    ShowVideoTask(KuaiShouVideo video, Activity activity) {
        this.video = video;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Plays only when an ad is cached and the SDK still reports it enabled; otherwise status
        // 4, onPlayFailed and unlock code 2 follow, the same signals as a playback error.
        if (video.curVideo != null && video.curVideo.isAdEnable()) {
            video.reportEvent("14");
            // Event 14 is reported and the interaction listener attached before showRewardVideoAd
            // starts playback.
            video.curVideo.setRewardAdInteractionListener(video.new RewardInteractionListener());

            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(true)
                    .showLandscape(false)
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
