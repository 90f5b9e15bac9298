package com.kwad.sdk.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.PlacementClient;

/**
 * Stand-in for the Kuaishou ad SDK's load manager: loads the rewarded videos of a placement and
 * hands them to the listener on the main thread (an unknown placement: onError with the server's
 * status).
 */
public class KsLoadManager {

    KsLoadManager() {}

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        PlacementClient.fetch("kuaishou", String.valueOf(scene.mPosId), new PlacementClient.Callback() {
            @Override
            public void onLoad(List<JSONObject> ads) {
                List<KsRewardVideoAd> videos = new ArrayList<>();
                for (JSONObject ad : ads) {
                    videos.add(new KsRewardVideoAd(ad));
                }
                listener.onRewardVideoAdLoad(videos);
            }

            @Override
            public void onFail(int status, String message) {
                listener.onError(status, message);
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
