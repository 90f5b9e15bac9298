/*
 * Loads a rewarded video and plays it in VideoActivity. load checks the SDK and requests data
 * through VideoRequestCallback, which stores the first parsed VideoBean in videoBean and reports
 * to callback. show then starts the activity with that bean and a reward description as extras,
 * and registers a VideoEventListener2 with EventBus.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.callback.AdEventListener2;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.sdks.SdkChecker;
import com.calsator.libs.ui.activity.VideoActivity;

/**
 * 视频广告器
 */
public class VideoAdLoader {

    private Context context;
    private String slotId;
    private String adPosition;
    private boolean pending = false;
    private AdEventListener2 closeListener;

    VideoAdListener callback;
    //视频数据
    VideoBean videoBean;

    public VideoAdLoader(Context activity, String appId, String posId, VideoAdListener callback) {
        // One close listener is created per loader and registered again on each show.
        closeListener = new VideoEventListener2(this);
        this.context = activity;
        this.slotId = appId;
        this.adPosition = posId;
        this.callback = callback;
    }

    /**
     * 请求视频数据
     */
    public void load() {
        ErrorCode errorCode = SdkChecker.check();
        if (errorCode != null) {
            if (callback != null) {
                callback.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
            }
            return;
        }
        //请求数据
        AdRequester.getInstance().requestVideoAd(slotId, adPosition, new VideoRequestCallback(this));
    }

    /**
     * 显示视频激励界面
     */
    public void show(String prizeDescript) {
        ErrorCode errorCode = SdkChecker.check();
        // A failed SDK check here returns without calling callback.
        if (errorCode != null) {
            return;
        }
        Intent intent = new Intent(this.context, VideoActivity.class);
        // This is null unless an earlier load succeeded.
        intent.putExtra("bean", this.videoBean);
        intent.putExtra("close_desc", prizeDescript);
        this.context.startActivity(intent);
        this.pending = false;
        EventBus.getInstance().register(this.closeListener);
    }

    /**
     * 显示默认奖励描述
     */
    public void showDefault() {
        // Passes null, so the "close_desc" extra carries no description.
        show(null);
    }
}
