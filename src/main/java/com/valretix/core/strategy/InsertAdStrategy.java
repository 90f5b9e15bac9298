package com.valretix.core.strategy;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretix.ValretixAdsError;
import com.valretix.ValretixInterstitialAd;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInterstitialPlatform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads and shows interstitials (ad type "Native") for MGInterstitialAdImpl: init() creates the
 * adapter of the block's first available supplier, which downloads the ad's material into
 * NativeCacheManager; the block is ready once it is there. showAd() lays the material over the
 * activity: its image and title (a click on either is a click on the ad) and a close control.
 */
public class InsertAdStrategy {

    private static final String AD_TYPE = "Native";
    private static final InsertAdStrategy sInstance = new InsertAdStrategy();
    private final Map<String, BaseInterstitialPlatform> mPlatforms = new ConcurrentHashMap<>();

    public static InsertAdStrategy get() {
        return sInstance;
    }

    private InsertAdStrategy() {}

    /**
     * @param unused both facade calls pass false; it changes nothing
     */
    public boolean isReady(String blockId, boolean unused) {
        return NativeCacheManager.getInstance().getNativeBean(blockId) != null;
    }

    public void init(Activity activity, String blockId, final ValretixInterstitialAd.AdLoadListener listener) {
        AdapterFinder.Found<BaseInterstitialPlatform> found = AdapterFinder.find(AD_TYPE, blockId,
                BaseInterstitialPlatform.class, BaseInterstitialPlatform::isSDKIncluded);
        if (found == null) {
            listener.onAdLoadFailed(null, ValretixAdsError.CONFIG_ERROR.getCode(),
                    AdapterFinder.noAdapterMessage(blockId));
            return;
        }
        final String channel = found.info.getChannelKey();
        mPlatforms.put(blockId, found.adapter);
        found.adapter.preload(activity, found.info.getThirdPartyAppKey(),
                found.info.getThirdPartyBlockId(), blockId, new InterstitialAdEventListener() {
                    @Override
                    public void onCacheReady(String readyBlockId) {
                        listener.onAdLoaded(channel);
                    }

                    @Override
                    public void onAdFailed(String failedBlockId, ValretixAdsError error, String message) {
                        listener.onAdLoadFailed(channel, error.getCode(), message);
                    }
                });
    }

    /**
     * Shows blockId's cached ad once, on the main thread; without one (or an activity) it answers
     * onAdError.
     */
    public void showAd(Activity activity, String blockId,
                       final ValretixInterstitialAd.AdInteractionListener listener) {
        NativeAdBean bean = activity == null ? null : NativeCacheManager.getInstance().removeNativeBean(blockId);
        if (bean == null) {
            listener.onAdError(ValretixAdsError.ERROR_CUSTOM.getCode(), AdapterFinder.NO_AD_READY);
            return;
        }
        // The adapter that cached the bean.
        final BaseInterstitialPlatform platform = mPlatforms.get(blockId);
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final LinearLayout layer = new LinearLayout(activity);
        layer.setOrientation(LinearLayout.VERTICAL);
        layer.setBackgroundColor(Color.WHITE);
        View.OnClickListener click = v -> {
            platform.reportEvent("06");
            listener.onAdClicked();
        };
        ImageView image = new ImageView(activity);
        image.setImageBitmap(bean.getImage());
        image.setOnClickListener(click);
        TextView title = new TextView(activity);
        title.setText(bean.getTitle());
        title.setOnClickListener(click);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            content.removeView(layer);
            platform.reportEvent("07");
            listener.onAdDismissed();
        });
        layer.addView(close);
        layer.addView(image);
        layer.addView(title);
        content.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        platform.reportEvent("05");
        listener.onAdDisplayed();
    }
}
