/*
 * Relays Baidu banner SDK callbacks into the owning BaiduBanner's flags, report events and
 * lifecycle status.
 */
package com.valretix.room_baidu.platform.banner;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.valretix.common.utils.LogUtil;

import org.json.JSONObject;

class BannerAdListener implements AdViewListener {

    final BaiduBanner banner;

    BannerAdListener(BaiduBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdSwitch() {
        LogUtil.d("ValretixAds_BaiduBanner", "The ads success switch.");
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        LogUtil.d("ValretixAds_BaiduBanner", "The ad on show.");
        // firstShowAd is only logged and cleared here and gates nothing below.
        if (banner.firstShowAd) {
            LogUtil.d("ValretixAds_BaiduBanner", "First display of baidu banner ads.");
            banner.firstShowAd = false;
        }
        // ShowBannerTask sets inShowingProcess only after the view is attached, so the show report
        // and status 13 happen only for a displayed banner.
        if (!banner.inShowingProcess) {
            //不在展示流程中（如广告已被关闭）时不处理
            return;
        }
        LogUtil.e("ValretixAds_BaiduBanner", "BaiduBannerView width: "+ banner.mBannerView .getWidth()+", height: "+ banner.mBannerView.getHeight());
        //展示成功上报
        LogUtil.d("ValretixAds_BaiduBanner", "Display ad success.");
        banner.reportEvent("05");
        //刷新状态为正在显示
        banner.refreshLifeCycle(13);
    }

    @Override
    public void onAdReady(AdView adView) {
        LogUtil.d("ValretixAds_BaiduBanner", "Load ad success.");
        // If the container is null or removal throws, the error is logged and the ready handling
        // below still runs.
        try {
            //加载广告成功后，直接移除容器中可能残留的广告视图
            banner.mAdContainer.removeAllViews();
        } catch (Throwable e) {
            LogUtil.e("ValretixAds_BaiduBanner", "Failed to remove BannerView form activity root view.");
        }

        // Only a ready callback that arrives while inPreloadProcess is true moves the status to
        // 11; later ones leave the status alone.
        if (banner.inPreloadProcess) {
            banner.inPreloadProcess = false;
            //刷新状态为完成
            banner.refreshLifeCycle(11);
        }
    }

    @Override
    public void onAdFailed(String reason) {
        LogUtil.d("ValretixAds_BaiduBanner", "Load ad failure: " + reason);
        // Clearing the flag makes any later onAdShow return early.
        banner.inShowingProcess = false;
        //banner load error
        banner.refreshLifeCycle(12);
    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        LogUtil.d("ValretixAds_BaiduBanner", "The ad closed.");
        banner.closeBannerAd();
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        LogUtil.d("ValretixAds_BaiduBanner", "The ad clicked.");

        //上报点击事件
        banner.reportEvent("06");

        //回调开发者
        banner.reportClick();
    }
}
