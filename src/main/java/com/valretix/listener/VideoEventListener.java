package com.valretix.listener;

import com.valretix.ValretixAdsError;

/**
 * Events of a rewarded video adapter to VideoAdStrategy.
 */
public interface VideoEventListener {
    void onAdLoaded(String blockId);

    void onAdLoadFailed(String blockId, ValretixAdsError error, String message);

    void onVideoStarted(String blockId, String platformName);

    void onVideoClicked(String blockId);

    void onVideoFinished(String blockId, boolean rewarded);

    void onPlayFailed(String blockId);

    /**
     * 1: playback has started, 2: playback failed.
     */
    void onUnlockPlatform(int state);
}
