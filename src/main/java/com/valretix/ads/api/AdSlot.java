package com.valretix.ads.api;

/**
 * What an app asks a banner, native or express facade for: its block id and, for express ads,
 * the size to render at.
 */
public class AdSlot {

    private final String mBlockId;
    private final AdSize mAdSize;

    public AdSlot(String blockId) {
        this(blockId, null);
    }

    public AdSlot(String blockId, AdSize adSize) {
        mBlockId = blockId;
        mAdSize = adSize;
    }

    public String getBlockId() {
        return mBlockId;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }
}
