/*
 * Declares the rewarded video facade with isValid, release and show on top of MGNormalAd, and
 * VideoCallback, whose onReward passes a verified flag.
 */
package com.valretix.openapi;

import com.valretix.openapi.base.MGNormalAd;

/**
 * A rewarded video ad: load(), then show().
 */
public interface MGVideoAd extends MGNormalAd {
    boolean isValid();

    void release();

    void show();

    interface VideoCallback {
        void onLoaded();

        void onLoadedFailed(int code, String message);

        void onPlay();

        void onPlayFailed(int code, String message);

        void onClick();

        void onReward(boolean verified);

        void onClose();
    }
}
