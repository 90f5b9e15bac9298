package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.List;

import server.PlacementClient;

/**
 * Stand-in for the Baidu ad SDK's splash ad: created with the app's container, it loads the first
 * ad of its placement, shows its title in the container (clickable if asked) and takes it away
 * after SHOW_MILLIS. The listener hears each step on the main thread.
 */
public class SplashAd {

    static final long SHOW_MILLIS = 5000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SplashAdListener mListener;
    private TextView mView;

    public SplashAd(final Context context, final ViewGroup adsParent, SplashAdListener listener,
                    String adPlaceId, final boolean canClick) {
        mListener = listener;
        BaiduAdSdk.request(adPlaceId, new PlacementClient.Callback() {
            @Override
            public void onLoad(List<JSONObject> ads) {
                if (mListener != null) {
                    mView = new TextView(context);
                    mView.setText(ads.get(0).optString("title"));
                    if (canClick) {
                        mView.setOnClickListener(v -> mListener.onAdClick());
                    }
                    adsParent.addView(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mListener.onAdPresent();
                    mHandler.postDelayed(() -> {
                        SplashAdListener shown = mListener;
                        destroy();
                        shown.onAdDismissed();
                    }, SHOW_MILLIS);
                }
            }

            @Override
            public void onFail(int status, String message) {
                if (mListener != null) {
                    mListener.onAdFailed(message);
                }
            }
        });
    }

    /**
     * Takes the ad away without telling the listener, and stops every further callback.
     */
    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
