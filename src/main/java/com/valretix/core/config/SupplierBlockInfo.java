package com.valretix.core.config;

/**
 * One supplier of a block: the channel key its adapter is registered under, the third-party app
 * key and block id, and its price level.
 */
public class SupplierBlockInfo {

    private final String mChannelKey;
    private final String mThirdPartyAppKey;
    private final String mThirdPartyBlockId;
    private final int mPriceLevel;

    public SupplierBlockInfo(String channelKey, String thirdPartyAppKey, String thirdPartyBlockId,
                             int priceLevel) {
        mChannelKey = channelKey;
        mThirdPartyAppKey = thirdPartyAppKey;
        mThirdPartyBlockId = thirdPartyBlockId;
        mPriceLevel = priceLevel;
    }

    public String getChannelKey() {
        return mChannelKey;
    }

    public String getThirdPartyAppKey() {
        return mThirdPartyAppKey;
    }

    public String getThirdPartyBlockId() {
        return mThirdPartyBlockId;
    }

    public int getPriceLevel() {
        return mPriceLevel;
    }
}
