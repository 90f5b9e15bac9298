package com.valretix.ads.api;

/**
 * What an app asks the feed facade for: its block id and the image size it accepts.
 */
public class FeedAdParams {

    private final String mBlockId;
    private final int mImageAcceptedWidth;
    private final int mImageAcceptedHeight;

    public FeedAdParams(String blockId, int imageAcceptedWidth, int imageAcceptedHeight) {
        mBlockId = blockId;
        mImageAcceptedWidth = imageAcceptedWidth;
        mImageAcceptedHeight = imageAcceptedHeight;
    }

    public String getBlockId() {
        return mBlockId;
    }

    public int getImageAcceptedWidth() {
        return mImageAcceptedWidth;
    }

    public int getImageAcceptedHeight() {
        return mImageAcceptedHeight;
    }
}
