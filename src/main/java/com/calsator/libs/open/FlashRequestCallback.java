/*
 * Validates the dialog ad response before reporting to FlashAdLoader's callback. The first parsed
 * FlashBean is stored on the loader. Success is reported only if that bean is non-null and the
 * content field for its creative type is non-empty; every other outcome becomes onLoadFailed.
 */
package com.calsator.libs.open;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.utils.ErrorFactory;
import com.calsator.libs.utils.StringUtil;

import java.util.List;

/**
 * 弹窗广告请求结果回调
 */

class FlashRequestCallback implements AdRequestCallback {

    final FlashAdLoader owner;

    //对话框消息回调事件
    private DialogCallbackEvent dialogEvent;

    FlashRequestCallback(FlashAdLoader owner) {
        this.owner = owner;
    }

    /**
     * 请求数据二次回调处理,respCode: 1 成功, 2 失败
     */
    private void dispatchResult(int respCode, String respMsg, ErrorCode errorCode) {
        // A null callback means nothing is reported, but a bean may already be stored on the
        // loader.
        if (owner.callback == null) {
            return;
        }
        if (dialogEvent == null) {
            dialogEvent = new DialogCallbackEvent();
        }
        dialogEvent.setCode(respCode);
        dialogEvent.setMessage(respMsg);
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
     * 请求失败回调
     */
    @Override
    public void onFailure(int code, int subcode, String msg) {
        // Only subcode and msg shape the reported error; code is not used.
        dispatchResult(2, msg, ErrorFactory.create(subcode, msg));
    }

    /**
     * 请求成功回调
     */
    @Override
    public void onSuccess(int code, String bodyString) {
        List<FlashBean> beanList = FlashBean.parseList(bodyString);
        if (beanList == null || beanList.isEmpty()) {
            dispatchResult(2, "无数据", ErrorCode.NO_DATA);
            return;
        }
        // Stored before validation, so a bean that fails a check below stays on the loader.
        owner.flashBean = beanList.get(0);
        if (owner.flashBean == null) {
            dispatchResult(2, "无数据", ErrorCode.NO_DATA);
            return;
        }
        //类型 8 检查另一字段的内容
        if (owner.flashBean.creativeType == 8) {
            if (StringUtil.isEmpty(owner.flashBean.extraContent)) {
                dispatchResult(2, "无数据", ErrorCode.NO_DATA);
                return;
            }
        } else if (StringUtil.isEmpty(owner.flashBean.getContent())) {
            dispatchResult(2, "无数据", ErrorCode.NO_DATA);
            return;
        }
        dispatchResult(1, null, null);
    }
}
