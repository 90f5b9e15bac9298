/*
 * Wraps BannerStrategy behind the public MGBannerAd interface, so an app can load, show, check and
 * destroy a banner for one media block id. load checks SDK readiness and the Activity, reports the
 * request, then passes the slot and a shared BannerListener to the BannerStrategy singleton. That
 * listener reports caching and reposts each strategy event to the app callback through
 * MainThreadScheduler. isValid reads the alreadyCallLoad flag from BaseAd, so it stays false until
 * load or show has run.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixBannerAd;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.banner.BannerStrategy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.base.BaseAd;

public class MGBannerAdImpl extends BaseAd<MGBannerAd.BannerAdCallback> implements MGBannerAd {
    /**
     * Kept whole because the strategy's load needs the full slot, while BaseAd receives only its
     * block id.
     */
    private AdSlot mAdSlot;
    /**
     * One listener per ad object, reused by both load and show, so events from either route reach
     * the same mCallback.
     */
    private BannerListener mProxyListener;

    public MGBannerAdImpl(Activity activity, AdSlot slot, BannerAdCallback listener) {
        super(activity, slot.getBlockId(), listener);
        mAdSlot = slot;
        mProxyListener = new BannerListener();
    }

    @Override
    protected int getAdType() {
        // Type code 7 is what this class reports to BaseAd through getAdType.
        return 7;
    }

    @Override
    public boolean isValid() {
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isReady: false, by didn't call load()");
            return false;
        } else {
            // After load, readiness is decided by the strategy per mMediaBlockId. Two banner
            // objects with the same block id therefore get the same answer.
            return BannerStrategy.getInstance().isLoadSuccessful(mMediaBlockId);
        }
    }

    @Override
    public void load() {
        // Both early returns post the failure rather than calling the callback directly, so the
        // app receives it through the scheduler like every later event. The flag stays unset on
        // these paths.
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdLoadFailed(AdConstants.ERROR_SDK_INTERNAL,
                            "ValreTix SDK uninitialized! Please invoke ValreTixAdSDK.init() first!");
                }
            });
            return;
        }
        if (mActivity.get() == null) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdLoadFailed(AdConstants.ERROR_CUSTOM, "Invalid Activity!");
                }
            });
            return;
        }
        // The request is reported and the flag set only after both checks pass.
        reportMediaRequest();
        alreadyCallLoad = true;
        BannerStrategy.getInstance().load(mAdSlot, mActivity.get(), mProxyListener);
    }

    @Override
    public void show(ViewGroup container) {
        // The show is reported before the Activity check, so it is counted even when the Activity
        // is gone and a BannerParamsMissingTask is posted instead.
        reportMediaShow();
        if (mActivity.get() != null) {
            // Setting the flag here lets isValid ask the strategy even when show was called
            // without a prior load.
            alreadyCallLoad = true;
            BannerStrategy.getInstance().chooseAndShow(mMediaBlockId, container, mActivity.get(), mProxyListener);
        } else {
            MainThreadScheduler.post(new BannerParamsMissingTask(this));
        }
    }

    @Override
    public void destroy() {
        BannerStrategy.getInstance().release(mMediaBlockId);
    }

    class BannerListener implements ValretixBannerAd.AdLoadListener, ValretixBannerAd.AdInteractionListener {

        // outer instance, read by the posted tasks
        final MGBannerAdImpl owner = MGBannerAdImpl.this;

        private BannerListener() {}

        @Override
        public void onAdLoaded(final String channelInfo) {
            // Caching is reported on the calling thread at once; only the app callback is posted.
            // None of these handlers passes channelInfo on to the app.
            reportMediaCache();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdLoaded();
                }
            });
        }

        @Override
        public void onAdLoadFailed(final String channelInfo, final int code, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdLoadFailed(code, message);
                }
            });
        }

        @Override
        public void onAdDisplay(final String channelInfo) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdDisplay();
                }
            });
        }

        @Override
        public void onAdError(final String channelInfo, final int code, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdError(code, message);
                }
            });
        }

        @Override
        public void onAdClicked(final String channelInfo) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdClicked();
                }
            });
        }

        @Override
        public void onAdClose(final String channelInfo) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdClose();
                }
            });
        }
    }

}
