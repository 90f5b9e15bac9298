package com.kwad.sdk.api;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import server.PlacementClient;

/**
 * Stand-in for one Kuaishou rewarded video, read from the stand-in server's data (title, duration
 * in seconds). It can be shown once: a page over the activity with the title (a click on it is a
 * click on the ad) and a close control. The video starts at once and, after its duration, ends
 * and earns the reward; the close control takes the page away. The listener hears each step on
 * the main thread.
 */
public class KsRewardVideoAd {

    private final JSONObject mAd;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener mListener;
    private boolean mShown;

    KsRewardVideoAd(JSONObject ad) {
        mAd = ad;
    }

    public boolean isAdEnable() {
        return !mShown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        mShown = true;
        if (config.mShowLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(mAd.optString("title"));
        title.setOnClickListener(v -> mListener.onAdClicked());
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            mHandler.removeCallbacksAndMessages(null);
            content.removeView(page);
            mListener.onPageDismiss();
        });
        page.addView(title);
        page.addView(close);
        content.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PlacementClient.post(mListener::onVideoPlayStart);
        mHandler.postDelayed(() -> {
            mListener.onVideoPlayEnd();
            mListener.onRewardVerify();
        }, mAd.optLong("duration") * 1000);
    }

    public interface RewardAdInteractionListener {
        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();

        void onAdClicked();
    }
}
