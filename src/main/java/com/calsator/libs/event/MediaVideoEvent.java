package com.calsator.libs.event;

/**
 * 视频页事件，type: 80001 开始播放, 80002 播放完成, 80003 打开了 deep link, 80004 deep link 未打开
 */
public class MediaVideoEvent {

    private final int type;

    public MediaVideoEvent(int type) {
        this.type = type;
    }
}
