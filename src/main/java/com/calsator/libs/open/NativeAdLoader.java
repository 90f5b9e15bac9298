/*
 * Loads one native ad in two steps. load checks the SDK and requests data through
 * NativeRequestCallback, which stores the first parsed FlashBean in nativeAd and reports to the
 * listener. loadInto then creates a NativeAdView sized from the container's layout params and
 * binds nativeAd to it. The binding uses a NativeAdListenerImpl, which later inserts the view when
 * it is shown.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.sdks.SdkChecker;
import com.calsator.libs.widget.NativeAdView;

/**
 * 原生广告器
 */

public class NativeAdLoader {

    private Context context;
    private String slotId;
    private String adPosition;
    private int adWidth;
    private int adHeight;
    NativeAdListener listener;

    ViewGroup container;
    NativeAdView nativeView;
    //广告数据
    FlashBean nativeAd;

    /**
     * Ad width and height default to 0.
     */
    public NativeAdLoader(Context activity, String appId, String posId, NativeAdListener listener) {
        this(activity, appId, posId, listener, 0, 0);
    }

    public NativeAdLoader(Context activity, String appId, String posId, NativeAdListener listener, int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.context = activity;
        this.slotId = appId;
        this.adPosition = posId;
        this.listener = listener;
    }

    private void createNativeView() {
        nativeView = new NativeAdView(context, null);
        // The view copies the width and height of the container's layout params, so it takes the
        // same size rules as the container, but not its margins or weight in the container's parent.
        nativeView.setLayoutParams(new ViewGroup.LayoutParams(container.getLayoutParams()));
    }

    private void bindAd() {
        // nativeAd is null unless an earlier load reached NativeRequestCallback.onSuccess with
        // data.
        nativeView.bind(nativeAd, new NativeAdListenerImpl(this));
    }

    /**
     * 请求原生广告数据
     */
    public void load() {
        ErrorCode errorCode = SdkChecker.check();
        if (errorCode != null) {
            if (listener != null) {
                listener.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
            }
            return;
        }
        //请求广告数据
        AdRequester.getInstance().requestNativeAd(slotId, adPosition, adWidth, adHeight, new NativeRequestCallback(this));
    }

    /**
     * 显示原生广告
     */
    public void loadInto(ViewGroup container) {
        ErrorCode errorCode = SdkChecker.check();
        // Unlike load, a failed SDK check here returns without calling the listener.
        if (errorCode != null) {
            return;
        }
        // The order matters: createNativeView reads the container's layout params, and bindAd uses
        // the view it creates.
        this.container = container;
        createNativeView();
        bindAd();
    }

}
