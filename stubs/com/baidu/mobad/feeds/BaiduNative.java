package com.baidu.mobad.feeds;

import android.content.Context;

import com.baidu.mobads.BaiduAdSdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.PlacementClient;

/**
 * Stand-in for the Baidu ad SDK's native ad request: makeRequest loads the ads of the placement
 * and hands them to the listener on the main thread; the listener also hears of the clicks and
 * impressions of those ads where its type has the methods for them.
 */
public class BaiduNative {

    private final String mAdPlaceId;
    private final BaiduNativeNetworkListener mListener;

    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        mAdPlaceId = adPlaceId;
        mListener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        BaiduAdSdk.request(mAdPlaceId, new PlacementClient.Callback() {
            @Override
            public void onLoad(List<JSONObject> ads) {
                List<NativeResponse> responses = new ArrayList<>();
                for (JSONObject ad : ads) {
                    responses.add(new NativeResponse(ad, mListener));
                }
                mListener.onNativeLoad(responses);
            }

            @Override
            public void onFail(int status, String message) {
                mListener.onNativeFail(status == 404 ? NativeErrorCode.CONFIG_ERROR
                        : status == 204 ? NativeErrorCode.LOAD_AD_FAILED : NativeErrorCode.INTERNAL_ERROR);
            }
        });
    }

    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(List<NativeResponse> responses);
    }

    public interface FeedLpCloseListener extends BaiduNativeNetworkListener {
        void onAdClick(NativeResponse response);

        void onLpClosed();
    }

    public interface NativeADEventListener extends FeedLpCloseListener {
        void onADExposed(NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
