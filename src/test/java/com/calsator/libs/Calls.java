/*
 * Records, in call order, each callback that any of the five listener interfaces receives, as a
 * short string.
 */
package com.calsator.libs;

import com.calsator.libs.open.BannerAdListener;
import com.calsator.libs.open.FlashAdListener;
import com.calsator.libs.open.NativeAdListener;
import com.calsator.libs.open.SplashAdListener2;
import com.calsator.libs.open.VideoAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's listener for every loader: records each call in order ("failed 1002" for a failed load).
 */
public class Calls implements BannerAdListener, FlashAdListener, NativeAdListener, SplashAdListener2, VideoAdListener {

    /**
     * Public so tests can compare the whole sequence, for example "loaded", "shown", "clicked",
     * "closed".
     */
    public final List<String> list = new ArrayList<>();

    public boolean has(String call) {
        // True if the call was recorded at any point, whatever came before or after it.
        return list.contains(call);
    }

    @Override
    public void onLoadSuccess() {
        list.add("loaded");
    }

    @Override
    public void onLoadFailed(int code, String message) {
        // Only the code is kept; the message is dropped, so tests compare codes alone.
        list.add("failed " + code);
    }

    @Override
    public void onAdShown() {
        list.add("shown");
    }

    @Override
    public void onAdClicked() {
        list.add("clicked");
    }

    @Override
    public void onAdClosed() {
        list.add("closed");
    }
}
