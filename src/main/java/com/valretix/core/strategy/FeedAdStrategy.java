package com.valretix.core.strategy;

import android.content.Context;

import com.valretix.ValretixAdsError;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.core.ClientProperties;
import com.valretix.core.bean.AdRequest;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.lang.ref.WeakReference;

/**
 * Loads feed ads (ad type "Feed") for MGFeedAdImpl: each load creates the adapter of the block's
 * first available supplier, which answers the facade's listener itself.
 */
public class FeedAdStrategy {

    private static final String AD_TYPE = "Feed";
    private static final FeedAdStrategy sInstance = new FeedAdStrategy();
    /**
     * The context adapters build their views with; the application context when it is gone.
     */
    private WeakReference<Context> mContext = new WeakReference<>(null);

    public static FeedAdStrategy getInstance() {
        return sInstance;
    }

    private FeedAdStrategy() {}

    public void initialize(Context context) {
        mContext = new WeakReference<>(context);
        AdapterFinder.prepare(AD_TYPE);
    }

    public void loadAd(FeedAdParams params, FeedAdLoadListener listener) {
        AdapterFinder.Found<BaseFeedAdAdapter> found = AdapterFinder.find(AD_TYPE,
                params.getBlockId(), BaseFeedAdAdapter.class, BaseFeedAdAdapter::isSDKIncluded);
        if (found == null) {
            listener.onAdError(ValretixAdsError.CONFIG_ERROR.getCode(),
                    AdapterFinder.noAdapterMessage(params.getBlockId()));
            return;
        }
        BaseFeedAdAdapter adapter = found.adapter;
        adapter.mSolicitedPlatformName = found.info.getChannelKey();
        adapter.mThirdPartyAppKey = found.info.getThirdPartyAppKey();
        adapter.mThirdPartyBlockId = found.info.getThirdPartyBlockId();
        Context context = mContext.get();
        adapter.preload(context != null ? context : ClientProperties.sApplicationContext,
                new AdRequest(params.getBlockId(), params), listener);
    }
}
