/*
 * Carries one flag set through setClosed; it has no getter.
 */
package com.calsator.libs.event;

/**
 * 网页广告页关闭的事件
 */
public class HtmlEvent {

    private boolean closed;

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
