package com.baidu.mobads.component;

/**
 * Stand-in for the Baidu ad SDK's listener of a portrait feed video (PortraitVideoView).
 */
public interface IFeedPortraitListener {
    void playCompletion();

    void playError();

    void playRenderingStart();
}
