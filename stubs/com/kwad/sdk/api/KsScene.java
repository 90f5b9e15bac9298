package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's request of a placement (pos id).
 */
public class KsScene {

    final long mPosId;

    private KsScene(long posId) {
        mPosId = posId;
    }

    public static class Builder {
        private final long mPosId;

        public Builder(long posId) {
            mPosId = posId;
        }

        public KsScene build() {
            return new KsScene(mPosId);
        }
    }
}
