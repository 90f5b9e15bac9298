/*
 * Loads and shows a splash ad in one step through the SplashDriver singleton, for one media block
 * id, a container supplied by the caller and an optional skip view. loadAndShow checks SDK
 * readiness and its inputs, reports the request, and passes a new SplashListener to the driver. On
 * ready, the listener reports caching and a show together. It reposts every driver event to the
 * app callback through MainThreadScheduler.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.ValretixSplashAdListener;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.driver.SplashDriver;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.base.BaseAd;

import java.lang.ref.WeakReference;

public class MGSplashImpl extends BaseAd<MGSplashAd.SplashCallback> implements MGSplashAd {

    /**
     * Held weakly, so the container may be garbage-collected; loadAndShow checks for that and
     * fails with Invalid Args when it is gone.
     */
    WeakReference<ViewGroup> mContainer;
    /**
     * The skip view is never checked, so a collected or null skip view reaches the driver as null.
     */
    WeakReference<View> mSkipView;

    public MGSplashImpl(Activity activity, String mediaBlockId, ViewGroup container, View skipView,
                        SplashCallback listener) {
        super(activity, mediaBlockId, listener);
        mContainer = new WeakReference<>(container);
        mSkipView = new WeakReference<>(skipView);
    }

    @Override
    protected int getAdType() {
        // Type code 4 is what this class reports to BaseAd.
        return 4;
    }

    @Override
    public void load() {
    }

    @Override
    public void loadAndShow() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdsFailure(ValretixAdsError.ERROR_SDK_INTERNAL,
                            "ValreTix SDK uninitialized! Please invoke ValreTixAdSDK.init() first!");
                }
            });
            return;
        }
        // A missing Activity, a missing container or an empty block id each give the same Invalid
        // Args failure.
        if (mActivity.get() == null || mContainer.get() == null || TextUtils
                .isEmpty(mMediaBlockId)) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdsFailure(ValretixAdsError.ERROR_CUSTOM, "Invalid Args!");
                }
            });
            return;
        }
        reportMediaRequest();
        SplashDriver.get().load(mActivity.get(), mContainer.get(), mSkipView.get(), mMediaBlockId,
            new SplashListener());
    }

    class SplashListener implements ValretixSplashAdListener {

        // outer instance, read by the posted tasks
        final MGSplashImpl owner = MGSplashImpl.this;


        private SplashListener() {}

        @Override
        public void onAdsReady(final String channelInfo) {
            // Ready counts as both cached and shown, so both reports are made before the app
            // receives onAdsReady.
            reportMediaCache();
            reportMediaShow();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdsReady();
                }
            });
        }

        /**
         * Countdown ticks are passed on unchanged, one posted task per tick.
         */
        @Override
        public void onTick(final long millisUntilFinished) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onTick(millisUntilFinished);
                }
            });
        }

        @Override
        public void onAdsClick(final String channelInfo) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdsClick();
                }
            });
        }

        @Override
        public void onAdsPresent(final String channelInfo) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdsPresent();
                }
            });
        }

        @Override
        public void onAdsFailure(final String channelInfo, final ValretixAdsError error,
                                 final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdsFailure(error, message);
                }
            });
        }

        /**
         * The driver's finish state is dropped; the app callback receives no arguments.
         */
        @Override
        public void onAdsDismissed(final String channelInfo, final ValreTixAdSDK.FinishState state) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                   mCallback.onAdsDismissed();
                }
            });
        }
    }
}
