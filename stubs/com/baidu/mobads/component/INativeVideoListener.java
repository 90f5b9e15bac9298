package com.baidu.mobads.component;

/**
 * Stand-in for the Baidu ad SDK's listener of the video in an XNativeView.
 */
public interface INativeVideoListener {
    void onRenderingStart();

    void onCompletion();

    void onError();
}
