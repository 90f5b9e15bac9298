package com.valretix.room_baidu.platform.banner;

import android.app.Activity;

import com.baidu.mobads.AdView;
import com.valretix.platform.banner.BAVContainer;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;

/**
 * Runs one banner load on the main thread: SDK init, the "03" report, then a new AdView for the
 * third-party block, held in the banner's container while it loads. The AdView loads by itself and
 * answers through the banner's listener.
 */
class BannerLoadTask implements Runnable {

    final BaiduBanner banner;
    final Activity activity;

    BannerLoadTask(BaiduBanner banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void run() {
        BaiDuSDKController.getInstance().init(activity, banner.getThirdPartyAppKey());
        banner.reportEvent("03");
        banner.curActivity = new WeakReference<>(activity);
        if (banner.mAdContainer == null) {
            banner.mAdContainer = new BAVContainer(activity);
        }
        banner.mBannerView = new AdView(activity, banner.getThirdPartyBlockId());
        banner.mBannerView.setListener(banner.mAdListener);
        banner.mAdContainer.addView(banner.mBannerView);
    }
}
