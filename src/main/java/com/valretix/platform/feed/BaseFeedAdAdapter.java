package com.valretix.platform.feed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.core.bean.AdRequest;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGFeedAd;

import java.util.List;

/**
 * Base of the feed adapters. FeedAdStrategy sets the supplier's channel key and third-party keys,
 * then calls preload; each loaded item registers its views and releases itself through the
 * adapter, keyed by its platform data.
 */
public abstract class BaseFeedAdAdapter {

    public String mSolicitedPlatformName;
    public String mThirdPartyAppKey;
    public String mThirdPartyBlockId;

    public abstract int getStatusCode();

    public abstract boolean isSDKIncluded();

    public abstract boolean isTimeout();

    public abstract void preload(Context context, AdRequest request, FeedAdLoadListener listener);

    public abstract void registerViewForInteraction(ViewGroup container, ViewGroup imgContainer,
                                                    List<View> clickViews, List<View> creativeViews,
                                                    Object dataKey,
                                                    MGFeedAd.FeedADInteractCallback callback);

    public abstract void release(Object dataKey);

    protected void postTask(Runnable task) {
        MainThreadScheduler.post(task);
    }

    protected boolean isVisibleToUser(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
