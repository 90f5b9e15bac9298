/*
 * Keeps the state one banner adapter needs: the block it serves, its supplier's keys, the current
 * status and the two app listeners. Subclasses report progress through refreshLifeCycle, which
 * stores the status and turns it into a listener call named by getDspName. reportEvent and
 * reportClick send reports and clicks in the same way. setSupplier must run before the key getters
 * or reportEvent. The load listener must be set before statuses 11 and 12, and the interaction
 * listener before 13, 14 and any click.
 */
package com.valretix.platform.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.ValretixAdsError;
import com.valretix.ValretixBannerAd;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.core.config.SupplierBlockInfo;

/**
 * Base of the banner adapters. BannerStrategy binds it to our block and its supplier; the adapter
 * moves its lifecycle (10 loading, 11 ready, 12 load failed, 13 displayed, 14 show failed, 16
 * closed), which reaches the strategy's listeners.
 */
public abstract class BaseBannerPlatform {

    private String mBlockId;
    private SupplierBlockInfo mSupplier;
    /**
     * Last status passed to refreshLifeCycle; it is 0 until the first call, and codes without a
     * case, such as 10, are stored too.
     */
    private int mStatus;
    private ValretixBannerAd.AdLoadListener mLoadListener;
    private ValretixBannerAd.AdInteractionListener mInteractionListener;

    public abstract String getDspVersion();

    public abstract String getDspName();

    public abstract boolean isSDKIncluded();

    public abstract void load(Activity activity);

    public abstract void show(ViewGroup adContainer, Activity activity);

    public abstract void onDestroy();

    public void setSupplier(String blockId, SupplierBlockInfo supplier) {
        mBlockId = blockId;
        mSupplier = supplier;
    }

    public void setLoadListener(ValretixBannerAd.AdLoadListener listener) {
        mLoadListener = listener;
    }

    public void setInteractionListener(ValretixBannerAd.AdInteractionListener listener) {
        mInteractionListener = listener;
    }

    public String getThirdPartyAppKey() {
        return mSupplier.getThirdPartyAppKey();
    }

    public String getThirdPartyBlockId() {
        return mSupplier.getThirdPartyBlockId();
    }

    public int getStatus() {
        return mStatus;
    }

    public void refreshLifeCycle(int status) {
        refreshLifeCycle(status, null);
    }

    public void refreshLifeCycle(int status, String message) {
        mStatus = status;
        // Every failure, whether of load or show, carries THIRD_PARTY_ERROR's code; the adapter's
        // detail goes in message, which is null when the one-argument overload is used.
        int code = ValretixAdsError.THIRD_PARTY_ERROR.getCode();
        switch (status) {
            case 11:
                mLoadListener.onAdLoaded(getDspName());
                break;
            case 12:
                mLoadListener.onAdLoadFailed(getDspName(), code, message);
                break;
            case 13:
                mInteractionListener.onAdDisplay(getDspName());
                break;
            case 14:
                mInteractionListener.onAdError(getDspName(), code, message);
                break;
            case 16:
                // A banner closed before it was ever shown has no one to tell.
                if (mInteractionListener != null) {
                    mInteractionListener.onAdClose(getDspName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tags the report with our block id and the supplier's third-party block id, so both sides of
     * the mapping appear; setSupplier has to have run first.
     */
    public void reportEvent(String eventType) {
        ReportHelper.getInstance().reportBanner(new ReportHelper.Builder()
                .setEventType(eventType)
                .setBlockId(mBlockId)
                .setDspId(getDspName())
                .setDspVersion(getDspVersion())
                .setThirdBlockID(getThirdPartyBlockId()));
    }

    /**
     * Tells the app of a click.
     */
    public void reportClick() {
        // Requires an interaction listener; of all the listener calls, only the close status
        // checks for null.
        mInteractionListener.onAdClicked(getDspName());
    }
}
