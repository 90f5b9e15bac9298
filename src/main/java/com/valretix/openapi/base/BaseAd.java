/*
 * Shared base for ad objects that holds a weakly referenced Activity, a media block id and a
 * listener, and turns lifecycle moments into report events. Subclasses supply an ad-type code, and
 * each reportMedia* wrapper passes a fixed event code to report. report builds a ReportHelper
 * builder and routes it to the matching reporter by that code.
 */
package com.valretix.openapi.base;

import android.app.Activity;

import com.valretix.adutil.network.ReportHelper;

import java.lang.ref.WeakReference;

/**
 * BaseAd 通用广告基类
 * <p>
 *
 * @param <Callback> 广告监听
 */
public abstract class BaseAd<Callback> implements MGNormalAd {

    /**
     * Held weakly so this object alone does not keep the Activity reachable.
     */
    protected WeakReference<Activity> mActivity;
    public String mMediaBlockId = "";
    public Callback mCallback;
    protected boolean alreadyCallLoad;
    protected int adType;

    protected BaseAd(Activity activity, String mediaBlockId, Callback callback) {
        this.mActivity = new WeakReference<>(activity);
        this.mMediaBlockId = mediaBlockId;
        this.mCallback = callback;
        // getAdType runs inside the base constructor, before subclass field initializers, so it
        // must return a value that does not depend on subclass fields.
        this.adType = getAdType();
    }

    protected abstract int getAdType();

    /**
     * 上报
     */
    private void report(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setBlockId(mMediaBlockId)
                .setEventType(eventType);
        // Ad-type codes with no case here, such as 3, send no report at all.
        switch (adType) {
            case 2:
                ReportHelper.getInstance().reportInterstitial(builder);
                break;
            case 1:
                ReportHelper.getInstance().reportVideo(builder);
                break;
            case 8:
                ReportHelper.getInstance().reportFeedAd(builder);
                break;
            case 4:
                ReportHelper.getInstance().reportSplash(builder);
                break;
            case 7:
                ReportHelper.getInstance().reportBanner(builder);
                break;
            case 11:
                ReportHelper.getInstance().reportExpressNative(builder);
                break;
            case 10:
                ReportHelper.getInstance().reportFixedNative(builder);
                break;
            default:
                break;
        }
    }

    /**
     * AD请求
     */
    protected void reportMediaRequest() {
        report("62");
    }

    /**
     * AD缓存完成
     */
    public void reportMediaCache() {
        report("63");
    }

    /**
     * Media show
     */
    protected void reportMediaShow() {
        report("64");
    }

    @Override
    public String getBlockId() {
        return mMediaBlockId;
    }
}
