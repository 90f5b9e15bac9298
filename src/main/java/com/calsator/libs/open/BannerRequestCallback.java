/*
 * Turns the banner request outcome into listener calls. A failure, an empty or null list, or a
 * null first item becomes onLoadFailed. Otherwise the first parsed FlashBean is stored on the
 * loader for loadInto, and onLoadSuccess fires.
 */
package com.calsator.libs.open;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.utils.ErrorFactory;

import java.util.List;

/**
 * 横幅请求结果回调
 */

class BannerRequestCallback implements AdRequestCallback {

    final BannerAdLoader owner;

    //对话框消息回调事件
    private DialogCallbackEvent dialogEvent;

    BannerRequestCallback(BannerAdLoader owner) {
        this.owner = owner;
    }

    /**
     * 请求数据二次回调处理,respCode: 1 成功, 2 失败
     */
    private void dispatchResult(int respCode, String respMsg, ErrorCode errorCode) {
        // With no listener nothing is reported, though onSuccess has already stored the bean on
        // the loader by this point.
        if (owner.listener == null) {
            return;
        }
        if (dialogEvent == null) {
            dialogEvent = new DialogCallbackEvent();
        }
        dialogEvent.setCode(respCode);
        dialogEvent.setMessage(respMsg);
        // Only codes 1 and 2 trigger a call, and errorCode is read only for 2.
        switch (respCode) {
            case 1:
                owner.listener.onLoadSuccess();
                break;
            case 2:
                owner.listener.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
                break;
        }
    }

    /**
     * 请求失败回调
     */
    @Override
    public void onFailure(int code, int subcode, String msg) {
        // The outer code is not used; subcode and msg build the reported ErrorCode.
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
        // Assigned before the null check, so a null first element leaves flashBean null.
        owner.flashBean = beanList.get(0);
        if (owner.flashBean == null) {
            dispatchResult(2, "无数据", ErrorCode.NO_DATA);
            return;
        }
        dispatchResult(1, null, null);
    }

}
