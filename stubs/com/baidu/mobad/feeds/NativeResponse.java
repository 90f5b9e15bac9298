package com.baidu.mobad.feeds;

import android.view.View;

import org.json.JSONObject;

import server.PlacementClient;

/**
 * Stand-in for one ad of the Baidu ad SDK's native request, read from the stand-in server's data
 * (title, desc, iconUrl, imageUrl). A click goes to the listener of the registered view, or else
 * to the request's listener; an impression recorded on a view goes to the request's listener.
 */
public class NativeResponse {

    private final JSONObject mAd;
    private final BaiduNative.BaiduNativeNetworkListener mRequestListener;
    private AdInteractionListener mInteractionListener;

    NativeResponse(JSONObject ad, BaiduNative.BaiduNativeNetworkListener requestListener) {
        mAd = ad;
        mRequestListener = requestListener;
    }

    public String getTitle() {
        return mAd.optString("title");
    }

    public String getDesc() {
        return mAd.optString("desc");
    }

    public String getIconUrl() {
        return mAd.optString("iconUrl");
    }

    public String getImageUrl() {
        return mAd.optString("imageUrl");
    }

    public void handleClick(View view) {
        if (mInteractionListener != null) {
            mInteractionListener.onAdClick();
        } else if (mRequestListener instanceof BaiduNative.FeedLpCloseListener) {
            ((BaiduNative.FeedLpCloseListener) mRequestListener).onAdClick(this);
        }
    }

    public void recordImpression(View view) {
        if (mRequestListener instanceof BaiduNative.NativeADEventListener) {
            PlacementClient.post(() -> ((BaiduNative.NativeADEventListener) mRequestListener).onADExposed(this));
        }
    }

    /**
     * The view's clicks become the ad's clicks, and the ad counts as exposed.
     */
    public void registerViewForInteraction(View view, final AdInteractionListener listener) {
        mInteractionListener = listener;
        view.setOnClickListener(this::handleClick);
        PlacementClient.post(listener::onADExposed);
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADStatusChanged();
    }
}
