package com.baidu.mobads.component;

import android.content.Context;

/**
 * Stand-in for the Baidu ad SDK's portrait feed video view: an XNativeView whose playback events
 * go to an IFeedPortraitListener.
 */
public class PortraitVideoView extends XNativeView {

    public PortraitVideoView(Context context) {
        super(context);
    }

    public void setFeedPortraitListener(final IFeedPortraitListener listener) {
        setNativeVideoListener(new INativeVideoListener() {
            @Override
            public void onRenderingStart() {
                listener.playRenderingStart();
            }

            @Override
            public void onCompletion() {
                listener.playCompletion();
            }

            @Override
            public void onError() {
                listener.playError();
            }
        });
    }
}
