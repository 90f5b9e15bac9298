package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.XNativeView;
import com.valretix.ads.api.AdSize;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.MGExpressAd;

/**
 * One ad of a BaiduTemplate. Its view is a Baidu native view of the slot's size; render() shows the
 * ad in it and registers it with the ad, so its exposure and clicks reach the template's proxy
 * listener.
 */
public class BaiduTemplateData implements ExpressNativeAdData {

    private final NativeResponse mAd;
    private final BaiduTemplate mTemplate;
    private final XNativeView mView;
    private MGExpressAd.ExpressAdInteractCallback mListener;

    BaiduTemplateData(NativeResponse ad, BaiduTemplate template, Activity activity, AdSize size) {
        mAd = ad;
        mTemplate = template;
        mView = new XNativeView(activity);
        if (size != null) {
            mView.setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
        }
    }

    @Override
    public View getExpressNativeAdView() {
        return mView;
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback listener) {
        mListener = listener;
    }

    @Override
    public void render() {
        mView.setNativeItem(mAd);
        mAd.registerViewForInteraction(mView, mTemplate.getReactionListener(mListener));
    }

    /**
     * Always 1: the Baidu templates here come in one pattern only.
     */
    @Override
    public int getAdPatternType() {
        return 1;
    }

    @Override
    public void destroy() {
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
