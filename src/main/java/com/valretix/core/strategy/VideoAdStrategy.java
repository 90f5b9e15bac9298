package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.ValretixVideoAd;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.video.BaseVideoPlatform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads and shows rewarded videos (ad type "Video") for MGVideoAdImpl: init() creates the adapter
 * of the block's first available supplier and preloads it; its events reach the listener given to
 * init(), which show() also answers.
 */
public class VideoAdStrategy {

    private static final String TAG = "ValretixAds_VideoAdStrategy";
    private static final VideoAdStrategy sInstance = new VideoAdStrategy();
    private final Map<String, BlockVideo> mVideos = new ConcurrentHashMap<>();

    public static VideoAdStrategy get() {
        return sInstance;
    }

    private VideoAdStrategy() {}

    public boolean isReady(String blockId) {
        BlockVideo video = mVideos.get(blockId);
        return video != null && video.found != null && video.found.adapter.getStatusCode() == 2;
    }

    public void init(Activity activity, String blockId, ValretixVideoAd.AdListener listener) {
        BlockVideo video = new BlockVideo(blockId, listener);
        mVideos.put(blockId, video);
        video.found = AdapterFinder.find("Video", blockId, BaseVideoPlatform.class,
                platform -> platform.isSDKIncluded() && platform.isSupported());
        if (video.found == null) {
            listener.onAdLoadFailed(ValretixAdsError.CONFIG_ERROR.getCode(),
                    AdapterFinder.noAdapterMessage(blockId));
            return;
        }
        BaseVideoPlatform platform = video.found.adapter;
        platform.platformPriceLevel = video.found.info.getPriceLevel();
        platform.preload(activity, video.found.info.getThirdPartyAppKey(),
                video.found.info.getThirdPartyBlockId(), video.found.info.getChannelKey(), video);
    }

    public void show(Activity activity, String blockId) {
        BlockVideo video = mVideos.get(blockId);
        if (video == null) {
            LogUtil.w(TAG, "show() without init() for " + blockId);
        } else if (activity == null || !isReady(blockId)) {
            video.listener.onAdError(blockId, ValretixAdsError.ERROR_CUSTOM.getCode(), AdapterFinder.NO_AD_READY);
        } else {
            video.found.adapter.show(activity, video.found.info.getChannelKey(), blockId);
        }
    }

    public void release(String blockId) {
        mVideos.remove(blockId);
    }

    /**
     * The video of one block: its adapter, and the facade's listener its events go to. The block
     * id an adapter passes is left aside (a Kuaishou adapter learns ours only in show()).
     */
    private static class BlockVideo implements VideoEventListener {
        final String blockId;
        final ValretixVideoAd.AdListener listener;
        AdapterFinder.Found<BaseVideoPlatform> found;

        BlockVideo(String blockId, ValretixVideoAd.AdListener listener) {
            this.blockId = blockId;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(String ignored) {
            listener.onAdLoaded();
        }

        @Override
        public void onAdLoadFailed(String ignored, ValretixAdsError error, String message) {
            listener.onAdLoadFailed(error.getCode(), message);
        }

        @Override
        public void onVideoStarted(String ignored, String platformName) {
            listener.onAdDisplayed(blockId);
        }

        @Override
        public void onVideoClicked(String ignored) {
            listener.onAdClicked(blockId);
        }

        @Override
        public void onVideoFinished(String ignored, boolean rewarded) {
            listener.onAdDismissed(blockId, rewarded);
        }

        @Override
        public void onPlayFailed(String ignored) {
            listener.onAdError(blockId, ValretixAdsError.THIRD_PARTY_ERROR.getCode(), "Play failed.");
        }

        @Override
        public void onUnlockPlatform(int state) {
            // Nothing to unlock: the strategy keeps no lock while a video plays.
        }
    }
}
