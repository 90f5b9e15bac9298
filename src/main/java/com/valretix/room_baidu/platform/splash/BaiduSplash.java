/*
 * Splash ad adapter registered as channel "Baidu", type "Splash". preload checks the keys and
 * initializes the Baidu SDK, and show posts a SplashShowRunnable to the main looper. The SDK's
 * callbacks come back through the inner listener, which reports events, updates mStatus and
 * forwards them to the host's SplashAdListener. mStatus is 0 at start, 2 after a valid preload, 3
 * after dismissal and 4 after any failure. preload must come before show, because show needs the
 * activity that only a valid preload stores.
 */
package com.valretix.room_baidu.platform.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.helper.WorkCountDownTimer;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;

@IChannel(key = "Baidu", type = "Splash")
public class BaiduSplash extends BaseSplashPlatform {

    static final String TAG = "ValretixAds_" + BaiduSplash.class.getSimpleName();


    private static final long TIME_AD_SHOWING = 4800L;
    private static final long TIME_COUNT_DOWN_INTERVAL = 500L;
    SplashAdListener mSplashAdListener;
    private int mStatus = 0;
    private String mOurBlockId;
    WeakReference<Activity> mActivity = null;
    SplashAd mSplashAd;
    /**
     * onDestroy sets this to null, which is why preload and show recreate it before posting.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    BaiduSplashAdListener mBaiduSplashListener;
    String mThirdPartyBlockId;
    private WorkCountDownTimer mCountDownTimer;

    /**
     * Turns the SDK's splash callbacks into report events and host listener calls, each keyed by
     * the current mOurBlockId.
     */
    class BaiduSplashAdListener implements com.baidu.mobads.SplashAdListener {

        private BaiduSplashAdListener() {
        }

        @Override
        public void onAdDismissed() {
            LogUtil.i(TAG, "onAdDismissed : ");
            reportEvent("07");
            // On dismissal the status becomes 3 and any running countdown is stopped before the
            // host is notified.
            mStatus = 3;
            stopCountDownTimer();
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
            }
        }

        @Override
        public void onAdPresent() {
            LogUtil.i(TAG, "onAdPresent");
            // A presented ad reports three events in this order: "04", "14", then "05".
            reportEvent("04");
            reportEvent("14");
            reportEvent("05");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsPresent(mOurBlockId);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            LogUtil.w(TAG, "onAdFailed : " + msg);
            stopCountDownTimer();
            // SDK failures use code 10001; callbackFailed also sets the status to 4.
            callbackFailed(mSplashAdListener, mOurBlockId, 10001, msg);
        }

        @Override
        public void onAdClick() {
            LogUtil.i(TAG, "onAdClick");
            reportEvent("06");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsClick(mOurBlockId);
            }
        }
    }


    @Override
    public void preload(Activity activity, String thirdPartyAppKey, String appId, String thirdPartyBlockId,
                        String blockId, SplashAdListener splashAdListener) {
        LogUtil.i(TAG, "BaiduSplash preload: [appKey=" + thirdPartyAppKey + ",blockId=" + thirdPartyBlockId + "]");
        // The listener and block ids are stored before validation, so a failure from isEmpty
        // carries this blockId to this listener.
        mSplashAdListener = splashAdListener;
        mOurBlockId = blockId;
        mThirdPartyBlockId = thirdPartyBlockId;

        // On an empty key the method returns with status 4 and stores no activity, so a later show
        // fails with code 20001 unless an earlier preload stored one.
        if (isEmpty(thirdPartyAppKey, "appKey") || isEmpty(thirdPartyBlockId, "blockId")) {
            return;
        }

        mStatus = 2;
        mActivity = new WeakReference<>(activity);
        if (null != mSplashAdListener) {
            mSplashAdListener.onAdsReady(mOurBlockId);
        }

        if (null == mHandler) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        // 如果目前为mainThread则同步执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BaiDuSDKController.getInstance().init(activity, thirdPartyAppKey);
        } else {
            mHandler.post(() -> {
                BaiDuSDKController.getInstance().init(activity, thirdPartyAppKey);
            });
        }
    }

    @Override
    public void setSkipView(View skipContainer) {
        super.setSkipView(skipContainer);
        if (skipContainer != null) {
            // A new main-looper Handler is used instead of mHandler, so removeCallbacksAndMessages
            // in onPause and onDestroy does not cancel this post.
            new Handler(Looper.getMainLooper()).post(new SkipViewRunnable(this, skipContainer));
        }
    }

    @Override
    public void show(ViewGroup container, String preBlockId, String blockId) {
        LogUtil.i(TAG, "show:" + blockId);
        mOurBlockId = blockId;
        // This failure is reported with preBlockId and code 20001, and mStatus is left unchanged.
        if (mActivity == null || mActivity.get() == null) {
            LogUtil.d(TAG, "the activity is null");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsFailure(preBlockId, 20001, "the activity");
            }
            return;
        }

        if (null == mHandler) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // The show work is posted rather than run inline; when show is called on the main thread,
        // mBaiduSplashListener below is assigned before the posted runnable can run.
        mHandler.post(new SplashShowRunnable(this, container, preBlockId));

        mBaiduSplashListener = new BaiduSplashAdListener();
    }

    /**
     * Returns true and reports failure code 10002, with a parameter-empty log message, when value
     * is null or empty.
     */
    private boolean isEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            String log = LogMsgConstants.getParameterEmptyLogger(message);
            LogUtil.w(TAG, log);
            callbackFailed(mSplashAdListener, mOurBlockId, 10002, log);
            return true;
        }
        return false;
    }

    private void callbackFailed(SplashAdListener l, String blockId, int errCode, String msg) {
        mStatus = 4;
        if (l != null) {
            l.onAdsFailure(blockId, errCode, msg);
        }
    }

    /**
     * 上报事件
     *
     * @param eventType 事件
     */
    final void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder();
        // A price level above zero is appended to the DSP id: level 0 gives "Baidu" and level 3
        // gives "Baidu3".
        String dspId = (platformPriceLevel <= 0) ? "Baidu" : ("Baidu" + platformPriceLevel);
        builder.setEventType(eventType)
                .setDspId(dspId)
                .setDspVersion("5.87")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportSplash(builder);
    }

    @Override
    public int getStatusCode(String blockId) {
        // The blockId argument is ignored; each instance keeps a single status.
        return mStatus;
    }

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    /**
     * 上报广告关闭状态
     */
    @Override
    public void reportCloseSplashAd() {
        reportEvent("07");
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTimer() {

        // 跳过按钮为空
        if (null == mSkipView) {
            return;
        }

        // 当时间少于等于0时关闭定时器
        mCountDownTimer = new WorkCountDownTimer(TIME_AD_SHOWING, TIME_COUNT_DOWN_INTERVAL,
                millisUntilFinished -> {
                    if (millisUntilFinished <= 0) {
                        stopCountDownTimer();
                    }
                });

        mCountDownTimer.start();
    }

    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.quit();
        }
    }

    /**
     * 响应activity生命周期方法 -- onDestroy()
     */
    @Override
    public void onDestroy() {
        // Clearing the pending posts cancels any queued show or SDK initialization; the handler is
        // then dropped, and the SDK splash object is destroyed and released.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        stopCountDownTimer();
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }


    @Override
    public void onPause() {
        // Clears pending show and initialization posts but keeps the handler; onResume posts
        // nothing again, so a show still pending at pause never runs.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {

    }


}
