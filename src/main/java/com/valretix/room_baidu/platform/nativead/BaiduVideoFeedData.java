/*
 * Wraps one NativeResponse as MGFeedData. Title, description, icon and image come from the
 * response, while rating and action text are fixed values. registerView and release hand the same
 * response back to the adapter that created the wrapper, which uses it as the key of its per-ad
 * view and callback maps.
 */
package com.valretix.room_baidu.platform.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

public class BaiduVideoFeedData implements MGFeedData {

    private NativeResponse ad;
    private BaseFeedAdAdapter mAdAdapter;

    public BaiduVideoFeedData(BaseFeedAdAdapter adAdapter, NativeResponse ad) {
        this.mAdAdapter = adAdapter;
        this.ad = ad;
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad.getDesc();
    }

    @Override
    public double getRating() {
        // A constant, not read from the response.
        return 5.0;
    }

    @Override
    public String getActionText() {
        return "立即查看";
    }

    @Override
    public String getIconUrl() {
        return ad.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return ad.getImageUrl();
    }

    @Override
    public void registerView(ViewGroup container, ViewGroup imgContainer,
                             List<View> clickViews, List<View> creativeViews,
                             MGFeedAd.FeedADInteractCallback callback) {
        // The response goes in as extraParams, which the adapter casts back to NativeResponse.
        mAdAdapter.registerViewForInteraction(container, imgContainer, clickViews, creativeViews, ad, callback);
    }

    @Override
    public void release() {
        mAdAdapter.release(ad);
    }
}
