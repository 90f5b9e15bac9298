/*
 * Reports the rewarded video request outcome to VideoAdLoader's callback. Request failures and a
 * missing or null first VideoBean become onLoadFailed. Otherwise the first parsed bean is stored
 * as the loader's videoBean for show, and onLoadSuccess fires.
 */
package com.calsator.libs.open;

import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.RewardVideoCallbackEvent;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.utils.ErrorFactory;

import java.util.List;

/**
 * 视频请求结果回调
 */

class VideoRequestCallback implements AdRequestCallback {

    final VideoAdLoader owner;

    //视频广告回调事件
    private RewardVideoCallbackEvent rewardEvent;

    VideoRequestCallback(VideoAdLoader owner) {
        this.owner = owner;
    }

    /**
     * 视频二次回调处理,respCode: 1 成功, 2 失败
     */
    private void dispatchResult(int respCode, String respMsg, ErrorCode errorCode) {
        // No callback means no report, though videoBean may already be set.
        if (owner.callback == null) {
            return;
        }
        if (rewardEvent == null) {
            rewardEvent = new RewardVideoCallbackEvent();
        }
        rewardEvent.setCode(respCode);
        rewardEvent.setMessage(respMsg);
        // Only codes 1 and 2 are handled, and errorCode is read only for 2.
        switch (respCode) {
            case 1:
                owner.callback.onLoadSuccess();
                break;
            case 2:
                owner.callback.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
                break;
        }
    }

    /**
     * 视频请求失败回调
     */
    @Override
    public void onFailure(int code, int subcode, String msg) {
        // code is unused; subcode and msg build the reported ErrorCode.
        dispatchResult(2, msg, ErrorFactory.create(subcode, msg));
    }

    /**
     * 视频请求成功回调
     */
    @Override
    public void onSuccess(int code, String bodyString) {
        List<VideoBean> beanList = VideoBean.parseList(bodyString);
        if (beanList == null || beanList.isEmpty()) {
            dispatchResult(2, "无数据", ErrorCode.NO_DATA);
            return;
        }
        // Set before the null check, so a null first element leaves videoBean null.
        owner.videoBean = beanList.get(0);
        if (owner.videoBean == null) {
            dispatchResult(2, "无数据", ErrorCode.NO_DATA);
            return;
        }
        dispatchResult(1, null, null);
    }

}
