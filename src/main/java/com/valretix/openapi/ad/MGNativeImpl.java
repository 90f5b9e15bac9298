/*
 * Exposes fixed native ads from FixedNativeAdStrategy through the public MGNativeAd interface. The
 * constructor initializes the strategy if the SDK is ready. load validates the SDK and the
 * Activity, then starts a request with one shared NativeEventListener, which turns strategy events
 * into posted app callbacks. Returned NativeData items are wrapped so that binding one to a view
 * reports a show for this object before delegating.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.NativeData;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.core.strategy.FixedNativeAdStrategy;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGNativeImpl extends BaseAd<MGNativeAd.NativeAdLoadCallback> implements MGNativeAd {

    private AdSlot mAdSlot;
    /**
     * Created with the object and reused for every load, so all results reach the same mCallback.
     */
    private NativeEventListener mProxyListener = new NativeEventListener();

    public MGNativeImpl(Activity activity, AdSlot adSlot, NativeAdLoadCallback loadCallback) {
        super(activity, adSlot.getBlockId(), loadCallback);
        mAdSlot = adSlot;
        // Initialization happens only at construction. If the SDK becomes ready later, load goes
        // ahead without this call.
        if (ValreTixAdSDK.isSdkReady()) {
            FixedNativeAdStrategy.getInstance().initialize();
        }
    }

    @Override
    protected int getAdType() {
        // Type code 10 is what this class reports to BaseAd.
        return 10;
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
        // The Activity failure fires only when the Activity is gone and the slot's block id is
        // non-empty. Otherwise the strategy is called with the current mActivity.get() value.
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
        FixedNativeAdStrategy.getInstance().loadAd(mActivity.get(), mAdSlot, mProxyListener);
    }

    /**
     * Returns a new list in the same order with every item wrapped, leaving the input unchanged.
     * An empty list stays empty, and a null list throws NullPointerException.
     */
    final List<NativeData> proxyData(List<NativeData> dataList) {
        List<NativeData> resultList = new ArrayList<>();
        for (NativeData data : dataList) {
            resultList.add(new NativeDataWrapper(data));
        }
        return resultList;
    }

    class NativeEventListener implements AdEventListener {

        // outer instance, read by the posted tasks
        final MGNativeImpl owner = MGNativeImpl.this;


        private NativeEventListener() {}

        @Override
        public void onEvent(AdEvent event) {
            // Event type 1 carries loaded data and type 2 an error code and message; other types
            // are dropped. The data list is wrapped inside the posted task, not on the calling
            // thread.
            switch (event.getType()) {
            case 1:
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onAdLoaded(proxyData(event.getData()));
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

    private class NativeDataWrapper implements NativeData {

        NativeData delegate;

        private NativeDataWrapper(NativeData delegate) {
            this.delegate = delegate;
        }

        @Override
        public void bindAdToView(NativeAdContainer container, List<View> clickView,
                                 List<View> irritantView,
                                 NativeAdInteractCallback closeCallback) {
            // Each bind reports a show, then passes the same arguments to the wrapped item. The
            // getters pass through with no reporting.
            reportMediaShow();
            delegate.bindAdToView(container, clickView, irritantView, closeCallback);

        }

        @Override
        public Bitmap getAdLogo() {
            return delegate.getAdLogo();
        }

        @Override
        public String getImageUrl() {
            return delegate.getImageUrl();
        }

        @Override
        public List<String> getImageUrlList() {
            return delegate.getImageUrlList();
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

        /**
         * Returns the wrapped item's own type value, which is separate from the code 10 this class
         * reports to BaseAd.
         */
        @Override
        public int getAdType() {
            return delegate.getAdType();
        }
    }
}
