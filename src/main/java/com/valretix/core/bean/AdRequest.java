package com.valretix.core.bean;

/**
 * A feed load as FeedAdStrategy hands it to an adapter: our block id and the app's parameters.
 */
public class AdRequest {

    private final String mOurBlockId;
    private final Object mAdRequestParams;

    public AdRequest(String ourBlockId, Object adRequestParams) {
        mOurBlockId = ourBlockId;
        mAdRequestParams = adRequestParams;
    }

    public String getOurBlockId() {
        return mOurBlockId;
    }

    public Object getAdRequestParams() {
        return mAdRequestParams;
    }
}
