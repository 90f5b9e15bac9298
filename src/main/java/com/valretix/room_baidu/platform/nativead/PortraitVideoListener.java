package com.valretix.room_baidu.platform.nativead;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.IFeedPortraitListener;
import com.valretix.common.utils.LogUtil;

/**
 * Only the start of rendering has an effect. Completion and error are just logged.
 */
class PortraitVideoListener implements IFeedPortraitListener {

    final BaiduFeedPortraitVideo video;
    final NativeResponse response;

    PortraitVideoListener(BaiduFeedPortraitVideo video, NativeResponse response) {
        this.video = video;
        this.response = response;
    }

    @Override
    public void playCompletion() {
        LogUtil.d("ValretixAds_BaiduFeedPortraitVideo", "playCompletion: ");
    }

    @Override
    public void playError() {
        LogUtil.d("ValretixAds_BaiduFeedPortraitVideo", "playError: ");
    }

    /**
     * Calls the ad's onShow without a null check, so its callback must be registered before
     * playback starts. onShow runs before the report.
     */
    @Override
    public void playRenderingStart() {
        //视频准备完成并开始播放的时的回调，可统一在这里对曝光进行打点
        video.mCallBacks.get(response).onShow();
        video.reportEvent("05");
        LogUtil.d("ValretixAds_BaiduFeedPortraitVideo", "playRenderingStart: ");
    }
}
