/*
 * Exposes express native ads from ExpressNativeAdStrategy through the public MGExpressAd
 * interface. The constructor initializes the strategy if the SDK is ready. load validates its
 * inputs and starts a request with an ExpressEventListener, which turns strategy events into app
 * callbacks posted through MainThreadScheduler. Loaded items are wrapped, so rendering one reports
 * a show for this object before delegating.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.core.strategy.ExpressNativeAdStrategy;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGExpressAdImpl extends BaseAd<MGExpressAd.ExpressAdLoadCallback> implements MGExpressAd {

    private AdSlot mAdSlot;
    private ExpressEventListener mLoadListener;

    public MGExpressAdImpl(Activity activity, AdSlot adSlot, ExpressAdLoadCallback loadCallback) {
        super(activity, adSlot.getBlockId(), loadCallback);
        mAdSlot = adSlot;
        mLoadListener = new ExpressEventListener();
        // Skipped when the SDK is not ready at construction time; load never repeats this
        // initialize call.
        if (ValreTixAdSDK.isSdkReady()) {
            ExpressNativeAdStrategy.getInstance().initialize();
        }

    }

    @Override
    protected int getAdType() {
        // Type code 11 is what this class reports to BaseAd.
        return 11;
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
        // The Invalid Activity failure fires only when the Activity is gone and the slot's block
        // id is non-empty. Otherwise the strategy receives the current mActivity.get() value.
        if (mActivity.get() == null && !TextUtils.isEmpty(mAdSlot.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdFailed(AdConstants.ERROR_CUSTOM, "Invalid Activity!");
                }
            });
            return;
        }

        reportMediaRequest();
        alreadyCallLoad = true;
        ExpressNativeAdStrategy.getInstance().loadAd(mActivity.get(), mAdSlot, mLoadListener);
    }

    /**
     * Builds a new list in the same order with every item wrapped, leaving the input unchanged. An
     * empty input gives an empty list; a null input throws NullPointerException in the loop.
     */
    final List<ExpressNativeAdData> proxy(List<ExpressNativeAdData> dataList) {
        List<ExpressNativeAdData> resultList = new ArrayList<>();
        for (ExpressNativeAdData data : dataList) {
            resultList.add(new ExpressDataWrapper(data));
        }
        return resultList;
    }

    private class ExpressDataWrapper implements ExpressNativeAdData {

        ExpressNativeAdData delegate;

        private ExpressDataWrapper(ExpressNativeAdData delegate) {
            this.delegate = delegate;
        }

        @Override
        public View getExpressNativeAdView() {
            return delegate.getExpressNativeAdView();
        }

        @Override
        public void setNativeAdInteractionListener(ExpressAdInteractCallback listener) {
            delegate.setNativeAdInteractionListener(listener);
        }

        @Override
        public void render() {
            // The show is reported on each render call, so rendering the same item twice reports
            // twice. The other wrapper methods pass straight through.
            reportMediaShow();
            delegate.render();
        }

        @Override
        public int getAdPatternType() {
            return delegate.getAdPatternType();
        }

        @Override
        public void destroy() {
            delegate.destroy();
        }

    }

    class ExpressEventListener implements AdEventListener {

        // outer instance, read by the posted tasks
        final MGExpressAdImpl owner = MGExpressAdImpl.this;


        private ExpressEventListener() {}

        @Override
        public void onEvent(AdEvent event) {
            // Type 1 carries loaded data and type 2 an error code and message; every other type is
            // ignored. Caching is reported before posting, and the list is wrapped inside the
            // posted task.
            switch (event.getType()) {
            case 1:
                reportMediaCache();
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onAdLoaded(proxy(event.getData()));
                    }
                });
                break;

            case 2:
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onAdFailed(event.getErrorCode(), event.getErrorMessage());
                    }
                });
                break;

            default:
                break;
            }

        }
    }
}
