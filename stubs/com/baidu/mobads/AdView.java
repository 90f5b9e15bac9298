package com.baidu.mobads;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.List;

import server.PlacementClient;

/**
 * Stand-in for the Baidu ad SDK's banner view: created for a placement, it loads the placement's
 * first ad by itself and shows its title. The listener hears, on the main thread, that the ad is
 * ready (or failed), shown (each time the view is attached to a window) and clicked.
 */
public class AdView extends TextView {

    private AdViewListener mListener;
    private JSONObject mAd;

    public AdView(Context context, String adPlaceId) {
        super(context);
        BaiduAdSdk.request(adPlaceId, new PlacementClient.Callback() {
            @Override
            public void onLoad(List<JSONObject> ads) {
                if (mListener != null) {
                    mAd = ads.get(0);
                    setText(mAd.optString("title"));
                    mListener.onAdReady(AdView.this);
                }
            }

            @Override
            public void onFail(int status, String message) {
                if (mListener != null) {
                    mListener.onAdFailed(message);
                }
            }
        });
        setOnClickListener(v -> {
            if (mAd != null && mListener != null) {
                mListener.onAdClick(mAd);
            }
        });
    }

    public void setListener(AdViewListener listener) {
        mListener = listener;
    }

    /**
     * Stops every further callback.
     */
    public void destroy() {
        mListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAd != null) {
            PlacementClient.post(() -> {
                if (mListener != null) {
                    mListener.onAdShow(mAd);
                }
            });
        }
    }
}
