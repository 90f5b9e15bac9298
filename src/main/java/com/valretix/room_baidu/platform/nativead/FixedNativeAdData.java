package com.valretix.room_baidu.platform.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.NativeData;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.openapi.MGNativeAd;

import java.util.Collections;
import java.util.List;

/**
 * One ad of a FixedBaiduNativeAd. Binding it makes the app's container the ad's view: its exposure
 * and the clicks on it or on the click views are reported ("05", "06") and passed to the app.
 */
public class FixedNativeAdData implements NativeData {

    private final FixedBaiduNativeAd mAdapter;
    private final NativeResponse mAd;

    FixedNativeAdData(FixedBaiduNativeAd adapter, NativeResponse ad) {
        mAdapter = adapter;
        mAd = ad;
    }

    /**
     * @param irritantView left to the app: the ad has no close of its own
     */
    @Override
    public void bindAdToView(NativeAdContainer container, List<View> clickView, List<View> irritantView,
                             final MGNativeAd.NativeAdInteractCallback callback) {
        mAd.registerViewForInteraction(container, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                mAdapter.reportEvent("06");
                callback.onClick();
            }

            @Override
            public void onADExposed() {
                mAdapter.reportEvent("05");
                callback.onShow();
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        for (View view : clickView) {
            view.setOnClickListener(mAd::handleClick);
        }
    }

    /**
     * Baidu hands no logo with its native ads.
     */
    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return mAd.getImageUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        return Collections.singletonList(mAd.getImageUrl());
    }

    @Override
    public String getIconUrl() {
        return mAd.getIconUrl();
    }

    @Override
    public String getTitle() {
        return mAd.getTitle();
    }

    @Override
    public String getDescription() {
        return mAd.getDesc();
    }

    @Override
    public String getActionText() {
        return "立即查看";
    }

    /**
     * Always 1: the Baidu native ads here come in one kind only (an image with title and text).
     */
    @Override
    public int getAdType() {
        return 1;
    }
}
