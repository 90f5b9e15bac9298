package com.baidu.mobad.feeds;

import android.content.Context;

/**
 * Stand-in for the Baidu ad SDK's feed ad manager: loads the ads of its placement like BaiduNative.
 */
public class BaiduNativeManager {

    private final Context mContext;
    private final String mAdPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        mContext = context;
        mAdPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new BaiduNative(mContext, mAdPlaceId, listener).makeRequest(parameters);
    }

    public interface FeedAdListener extends BaiduNative.BaiduNativeNetworkListener {
        void onLpClosed();

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }
}
