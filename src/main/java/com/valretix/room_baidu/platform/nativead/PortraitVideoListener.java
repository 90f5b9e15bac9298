package com.valretix.room_baidu.platform.nativead;

import com.baidu.mobads.component.IFeedPortraitListener;
import com.valretix.common.utils.LogUtil;

/**
 * Only the start of rendering has an effect. Completion and error are just logged.
 */
class PortraitVideoListener implements IFeedPortraitListener {

    final BaiduFeedPortraitVideo video;

    PortraitVideoListener(BaiduFeedPortraitVideo video) {
        this.video = video;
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
     * Calls onShow without a null check, so mInteractionListener must be set before playback
     * starts. onShow runs before the report.
     */
    @Override
    public void playRenderingStart() {
        //视频准备完成并开始播放的时的回调，可统一在这里对曝光进行打点
        video.mInteractionListener.onShow();
        video.reportEvent("05");
        LogUtil.d("ValretixAds_BaiduFeedPortraitVideo", "playRenderingStart: ");
    }
}
