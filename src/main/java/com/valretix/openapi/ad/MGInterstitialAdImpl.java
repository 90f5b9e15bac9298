/*
 * Exposes interstitial ads from the InsertAdStrategy singleton through the public MGInterstitialAd
 * interface, keyed by a media block id rather than a slot. load either starts the strategy with
 * the shared InterstitialListener or, if an ad for the block is already ready, reports it as
 * loaded at once. show requires a prior load and clears the flag, so each show needs a new load.
 * Every strategy event is reposted to the app callback through MainThreadScheduler.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixInterstitialAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.InsertAdStrategy;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.base.BaseAd;

public class MGInterstitialAdImpl extends BaseAd<MGInterstitialAd.InterstitialCallback>
        implements MGInterstitialAd {

    /**
     * True until the first load with a live Activity. That first load always calls the strategy's
     * init, even if an ad for the block is already ready.
     */
    boolean isFirst = true;
    InterstitialListener mProxyListener = new InterstitialListener();

    public MGInterstitialAdImpl(Activity activity, String mediaBlockId,
                                InterstitialCallback listener) {
        super(activity, mediaBlockId, listener);
    }

    @Override
    protected int getAdType() {
        // Type code 2 is what this class reports to BaseAd.
        return 2;
    }

    @Override
    public boolean isValid() {
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }

        // Both readiness checks in this class pass the same false argument to the strategy.
        return InsertAdStrategy.get().isReady(mMediaBlockId, false);
    }

    @Override
    public void load() {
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
        // Holds whichever result is posted at the end. The init branch returns before the post
        // because its outcome arrives through mProxyListener instead.
        Runnable r;
        if (mActivity.get() != null) {
            // The flag is set and the request reported before either branch, so a load answered
            // straight from the ready state still counts as a request.
            alreadyCallLoad = true;
            reportMediaRequest();
            // Example: the first load sets isFirst to false and calls init. A second load while
            // the strategy reports ready posts onAdLoaded with no new work and no cache report. A
            // later load while not ready calls init again.
            if (isFirst || !InsertAdStrategy.get().isReady(mMediaBlockId, false)) {
                isFirst = false;
                InsertAdStrategy.get().init(mActivity.get(), mMediaBlockId, mProxyListener);
                return;
            } else {
                r = new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onAdLoaded();
                    }
                };
            }
        } else {
            r = new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdLoadFailed(AdConstants.ERROR_CUSTOM, "Invalid Activity!");
                }
            };
        }
        MainThreadScheduler.post(r);
    }

    @Override
    public void show() {
        // Calling show without the flag set reports onAdError, not a load failure.
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdError(AdConstants.ERROR_CUSTOM, "didn't call load()!");
                }
            });
            return;
        }
        // Clearing the flag before showing makes isValid return false, so a second show fails
        // until load runs again.
        alreadyCallLoad = false;
        reportMediaShow();
        InsertAdStrategy.get().showAd(mActivity.get(), mMediaBlockId, mProxyListener);
    }

    class InterstitialListener
            implements ValretixInterstitialAd.AdLoadListener, ValretixInterstitialAd.AdInteractionListener {

        // outer instance, read by the posted tasks
        final MGInterstitialAdImpl owner = MGInterstitialAdImpl.this;

        private InterstitialListener() {}

        @Override
        public void onAdLoaded(final String channelInfo) {
            // Only loads that go through the strategy report caching; the ready shortcut in load
            // does not.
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
        public void onAdDisplayed() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdDisplayed();
                }
            });
        }

        @Override
        public void onAdError(final int errorCode, final String errorMsg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdError(errorCode, errorMsg);
                }
            });
        }

        @Override
        public void onAdClicked() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdClicked();
                }
            });
        }

        @Override
        public void onAdDismissed() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onAdDismissed();
                }
            });
        }
    }

}
