/*
 * Exposes feed ads from FeedAdStrategy through the public MGFeedAd interface, driven by a
 * FeedAdParams object rather than an AdSlot. The constructor initializes the strategy with the
 * Activity if the SDK is ready. load validates its inputs and starts a request with a fresh
 * FeedLoadListener, which posts results to the app callback through MainThreadScheduler. Each
 * returned MGFeedData is wrapped so that registerView reports a show before delegating.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.FeedAdStrategy;
import com.valretix.openapi.MGFeedAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGFeedAdImpl extends BaseAd<MGFeedAd.FeedADLoadCallback> implements MGFeedAd {

    /**
     * Passed whole to the strategy on every load. The constructor reads its block id, so params
     * must be non-null there.
     */
    FeedAdParams mParams;

    public MGFeedAdImpl(Activity activity, FeedAdParams params, FeedADLoadCallback loadCallback) {
        super(activity, params.getBlockId(), loadCallback);
        mParams = params;
        // Runs only if the SDK is ready when the object is built; load never repeats it.
        if (ValreTixAdSDK.isSdkReady()) {
            FeedAdStrategy.getInstance().initialize(activity);
        }

    }

    @Override
    protected int getAdType() {
        return 8;
    }

    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdFailed(AdConstants.ERROR_SDK_INTERNAL,
                            "ValreTix SDK uninitialized! Please invoke ValreTixAdSDK.init() first!");
                }
            });
            return;
        }
        // The Activity check applies only when params is non-null and has a non-empty block id.
        // Otherwise load goes on, and the strategy call takes no Activity at all.
        if (mActivity.get() == null && mParams != null
            && !TextUtils.isEmpty(mParams.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdFailed(AdConstants.ERROR_CUSTOM, "Invalid Activity!");
                }
            });
            return;
        }
        alreadyCallLoad = true;
        reportMediaRequest();
        // A new listener is created for each load, so the results of overlapping loads each reach
        // mCallback separately.
        FeedAdStrategy.getInstance().loadAd(mParams, new FeedLoadListener());
    }

    /**
     * Builds a new list in the same order with each item wrapped, leaving the input unchanged. A
     * null input throws NullPointerException in the loop.
     */
    final List<MGFeedData> proxy(List<MGFeedData> dataList) {
        List<MGFeedData> resultList = new ArrayList<>();
        for (MGFeedData data : dataList) {
            resultList.add(new FeedDataWrapper(data));
        }
        return resultList;
    }

    class FeedLoadListener implements FeedAdLoadListener {

        // outer instance, read by the posted tasks
        final MGFeedAdImpl owner = MGFeedAdImpl.this;


        private FeedLoadListener() {}

        @Override
        public void onAdLoaded(final List<MGFeedData> dataList) {
            // Caching is reported on the calling thread; the list is wrapped later, inside the
            // posted task.
            reportMediaCache();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdLoaded(proxy(dataList));
                }
            });
        }

        @Override
        public void onAdError(final int code, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdFailed(code, message);
                }
            });
        }
    }

    private class FeedDataWrapper implements MGFeedData {

        MGFeedData delegate;

        private FeedDataWrapper(MGFeedData delegate) {
            this.delegate = delegate;
        }

        @Override
        public void registerView(ViewGroup container, ViewGroup imgContainer, List<View> clickView,
                                 List<View> irritantView, FeedADInteractCallback interactCallback) {
            // Counts a show on every registerView call, before the wrapped item binds the views.
            // The getters and release pass straight through without reporting.
            reportMediaShow();
            delegate.registerView(container, imgContainer, clickView, irritantView, interactCallback);
        }

        @Override
        public String getImageUrl() {
            return delegate.getImageUrl();
        }

        @Override
        public String getIconUrl() {
            return delegate.getIconUrl();
        }

        @Override
        public String getTitle() {
            return delegate.getTitle();
        }

        @Override
        public String getDescription() {
            return delegate.getDescription();
        }

        @Override
        public String getActionText() {
            return delegate.getActionText();
        }

        @Override
        public double getRating() {
            return delegate.getRating();
        }

        @Override
        public void release() {
            delegate.release();
        }
    }
}
