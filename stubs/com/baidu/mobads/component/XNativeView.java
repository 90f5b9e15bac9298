package com.baidu.mobads.component;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;

import server.PlacementClient;

/**
 * Stand-in for the Baidu ad SDK's native ad view: shows the title of its item; render() starts its
 * video, which tells the video listener on the main thread that rendering has started. A click
 * goes to the view-click listener.
 */
public class XNativeView extends TextView {

    private INativeVideoListener mVideoListener;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        setText(item.getTitle());
    }

    public void setNativeViewClickListener(final INativeViewClickListener listener) {
        setOnClickListener(v -> listener.onNativeViewClick(this));
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        mVideoListener = listener;
    }

    // The stand-in's video has no sound and no progress bar, so these options change nothing.
    public void setVideoMute(boolean mute) {}

    public void setShowProgress(boolean show) {}

    public void setProgressBackgroundColor(int color) {}

    public void setProgressBarColor(int color) {}

    public void setProgressHeightInDp(int height) {}

    public void render() {
        if (mVideoListener != null) {
            PlacementClient.post(mVideoListener::onRenderingStart);
        }
    }

    public interface INativeViewClickListener {
        void onNativeViewClick(XNativeView view);
    }
}
