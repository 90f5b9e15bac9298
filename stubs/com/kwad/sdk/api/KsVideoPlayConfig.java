package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's playback options. The stand-in's video has no sound; a
 * landscape video turns the activity to landscape.
 */
public class KsVideoPlayConfig {

    final boolean mShowLandscape;

    private KsVideoPlayConfig(boolean showLandscape) {
        mShowLandscape = showLandscape;
    }

    public static class Builder {
        private boolean mShowLandscape;

        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            mShowLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(mShowLandscape);
        }
    }
}
