/*
 * A mutable rewarded-video event: code reports the load result and state the playback step, and
 * they are set separately. Only state has a getter.
 */
package com.calsator.libs.event;

/**
 * 激励视频事件。code: 1 加载成功, 2 加载失败；state: 4 点击, 5 关闭, 6 播放完成, 7 准备好
 */
public class RewardVideoCallbackEvent {

    private int code;
    private String message;
    private int state;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
