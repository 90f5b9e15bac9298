/*
 * A mutable interstitial event with a code and a message; only the code can be read back.
 */
package com.calsator.libs.event;

/**
 * 插屏广告事件，code: 1 加载成功, 2 加载失败, 4 点击, 5 关闭, 6 展示
 */
public class DialogCallbackEvent {

    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
