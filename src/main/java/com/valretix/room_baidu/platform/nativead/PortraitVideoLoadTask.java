/*
 * Runs one Baidu portrait-video feed request for a BaiduFeedPortraitVideo. It initializes the SDK
 * controller with the video's app key, stores on the video a new BaiduNative client bound to a
 * fresh PortraitNativeListener, reports event 03, and requests an ad sized to the accepted image
 * width and height.
 */
package com.valretix.room_baidu.platform.nativead;

import android.content.Context;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

class PortraitVideoLoadTask implements Runnable{

    final BaiduFeedPortraitVideo video;
    final Context context;

    PortraitVideoLoadTask(BaiduFeedPortraitVideo video, Context context) {
        this.video = video;
        this.context = context;
    }

    @Override
    public void run() {
        BaiDuSDKController.getInstance().init(context, video.mThirdPartyAppKey);
        // The SDK is initialized with the context given to this task, while the client is built
        // with the video's own mContext.
        video.baiduNative = new BaiduNative(video.mContext, video.mThirdPartyBlockId, video.new PortraitNativeListener());
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(video.mFeedAdParams.getImageAcceptedWidth())
                .setHeight(video.mFeedAdParams.getImageAcceptedHeight())
                .downloadAppConfirmPolicy(4)
                .build();
        video.reportEvent("03");
        video.baiduNative.makeRequest(requestParameters);
    }
}
