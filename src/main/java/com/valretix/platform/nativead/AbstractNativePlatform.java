/*
 * Holds per-supplier state for a native adapter: the supplier fixed at construction, our block id,
 * a status code, the listener and the latest list of loaded ads. A subclass's load fills the list
 * through setNativeADData and tells the listener. NativeAdStrategy then reads getNativeADData when
 * it sees event type 1.
 */
package com.valretix.platform.nativead;

import android.app.Activity;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEventListener;

import java.util.List;

/**
 * What the fixed and express native bases share: created for one supplier, an adapter loads its
 * ads into getNativeADData() and tells its AdEventListener.
 *
 * @param <T> the type of one loaded ad
 */
public abstract class AbstractNativePlatform<T> {

    private final SupplierBlockInfo mSupplier;
    private AdEventListener mAdEventListener;
    private String mOurBlockId;
    private int mStatusCode;
    private List<T> mNativeADData;

    /**
     * Package-private, so only the fixed and express bases in this package can extend it directly.
     */
    AbstractNativePlatform(SupplierBlockInfo supplier) {
        mSupplier = supplier;
    }

    public abstract boolean isSDKIncluded();

    protected abstract String getPlatformSDKVersion();

    /**
     * Chooses the report channel; the fixed and express bases each send to their own.
     */
    abstract void report(ReportHelper.Builder builder);

    /**
     * By default every supplier passes the strategies' isSupported filter; subclasses may narrow
     * it.
     */
    public boolean isSupported() {
        return true;
    }

    /**
     * Forgets the ads of an earlier load.
     */
    public void loadAd(Activity activity, AdSlot adSlot) {
        // Leaves getNativeADData returning null until the new load sets the list; an override that
        // skips super keeps the old ads.
        mNativeADData = null;
    }

    public String getThirdPartyAppKey() {
        return mSupplier.getThirdPartyAppKey();
    }

    public String getThirdPartyBlockId() {
        return mSupplier.getThirdPartyBlockId();
    }

    public AdEventListener getAdEventListener() {
        return mAdEventListener;
    }

    public void setAdEventListener(AdEventListener listener) {
        mAdEventListener = listener;
    }

    public void setOurBlockId(String ourBlockId) {
        mOurBlockId = ourBlockId;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    public List<T> getNativeADData() {
        return mNativeADData;
    }

    public void setNativeADData(List<T> data) {
        mNativeADData = data;
    }

    public void reportEvent(String eventType) {
        // Combines our block id with the supplier's channel key and third-party block id; the
        // block id stays null unless setOurBlockId ran first.
        report(new ReportHelper.Builder()
                .setEventType(eventType)
                .setBlockId(mOurBlockId)
                .setDspId(mSupplier.getChannelKey())
                .setDspVersion(getPlatformSDKVersion())
                .setThirdBlockID(getThirdPartyBlockId()));
    }
}
