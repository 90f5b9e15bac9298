package com.valretix.core.strategy;

import com.valretix.ads.api.AdError;

import java.util.List;

/**
 * An event of a native or express load: type 1 loaded, 2 failed; the extras are what the sender
 * put in. As the strategies hand it to a facade, the first extra is the data list (type 1) or the
 * AdError (type 2).
 */
public class AdEvent {

    private final int mType;
    private final Object[] mExtras;

    public AdEvent(int type, Object... extras) {
        mType = type;
        mExtras = extras;
    }

    public int getType() {
        return mType;
    }

    public Object[] getExtras() {
        return mExtras;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getData() {
        return (List<T>) mExtras[0];
    }

    public int getErrorCode() {
        return ((AdError) mExtras[0]).getErrorCode();
    }

    public String getErrorMessage() {
        return ((AdError) mExtras[0]).getErrorMsg();
    }
}
