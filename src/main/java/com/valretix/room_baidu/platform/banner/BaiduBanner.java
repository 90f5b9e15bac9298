/*
 * Baidu banner adapter that checks its keys, posts load and show work to the main thread, and
 * tears the view down on close or destroy. The three volatile flags are shared with
 * BannerAdListener and ShowBannerTask. show is allowed only after status 11, and ShowBannerTask
 * then marks the banner as showing. The listener reads these flags to decide which SDK callbacks
 * change the lifecycle status.
 */
package com.valretix.room_baidu.platform.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.platform.banner.BAVContainer;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;

@IChannel(key = "Baidu", type = "Banner")
public class BaiduBanner extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_BaiduBanner";

    AdViewListener mAdListener;
    AdView mBannerView;
    BAVContainer mAdContainer;
    volatile boolean firstShowAd = true;
    volatile boolean inPreloadProcess = true;
    volatile boolean inShowingProcess = false;
    WeakReference<Activity> curActivity;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());//主线程Handler对象，用于执行主线程上的任务

    @Override
    public String getDspVersion() {
        return "5.87";
    }

    @Override
    public String getDspName() {
        return "Baidu";
    }

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void load(@NonNull Activity activity) {
        // A missing app key or third-party block id ends the load with status 12 and a message,
        // and nothing is posted.
        if (TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            String errorMsg = new StringBuilder().append("NullParams : [")
                    .append("appKey=").append(getThirdPartyAppKey())
                    .append("thirdBlockId=").append(getThirdPartyBlockId())
                    .append("]").toString();
            LogUtil.w(errorMsg);
            refreshLifeCycle(12, errorMsg);
            return;
        }

        // The listener is created once and reused by every later load on this instance.
        if (mAdListener == null) {
            mAdListener = new BannerAdListener(this);
        }
        // Status 10 is set synchronously, before the posted load task runs.
        refreshLifeCycle(10);

        //在主线程执行加载任务
        mMainHandler.post(new BannerLoadTask(this, activity));
    }

    @Override
    public void show(@NonNull ViewGroup adContainer, @NonNull Activity activity) {
        // Show requires status 11 and an existing banner view; otherwise status 14 is reported and
        // nothing is posted.
        if (getStatus() != 11 || mBannerView == null) {
            LogUtil.w(TAG, "AD is no ready, but call show()");
            refreshLifeCycle(14, "AD is no ready, but call show()");
            return;
        }

        mMainHandler.post(new ShowBannerTask(this, adContainer));
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "The ad closed detach from window ");
        closeBannerAd();
    }

    final int getBannerHeight(int measureWidth) {
        // Uses a 20:3 width-to-height ratio with integer division, so 1080 gives 162 and 100 gives
        // 15.
        return measureWidth * 3 / 20;
    }

    final void closeBannerAd() {
        // Cleared first so that an onAdShow arriving after close is ignored by the listener;
        // status 16 is reported even when no view exists.
        inShowingProcess = false;
        if (mBannerView != null) {
            mAdContainer.removeView(mBannerView);
            mBannerView.destroy();
            mBannerView = null;
        }
        refreshLifeCycle(16);
    }
}
