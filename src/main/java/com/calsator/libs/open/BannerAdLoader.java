/*
 * Loads one banner ad in two steps. load checks the SDK and requests ad data;
 * BannerRequestCallback then stores the first parsed FlashBean here and reports to the listener.
 * loadInto builds a BannerAdView sized like the given container and binds that bean to it. Later
 * view events go through BannerAdListenerImpl, which places the banner in the container when it is
 * shown. An SDK check failure in either step goes to the listener's onLoadFailed.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.sdks.SdkChecker;
import com.calsator.libs.widget.BannerAdView;

public class BannerAdLoader {

    private Context context;
    private String slotId;
    private String adPosition;
    private int adWidth;
    private int adHeight;
    private boolean closable;
    /**
     * Package-visible so the callback classes can report through it; it may be null.
     */
    BannerAdListener listener;

    ViewGroup container;
    BannerAdView bannerView;
    //广告数据
    FlashBean flashBean;

    /**
     * appId is stored as slotId and posId as adPosition, and both are passed to requestBannerAd.
     */
    public BannerAdLoader(Context activity, String appId, String posId, BannerAdListener listener, boolean canClose, int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.context = activity;
        this.slotId = appId;
        this.adPosition = posId;
        this.listener = listener;
        this.closable = canClose;
    }


    private void createBannerView() {
        bannerView = new BannerAdView(context, null);
        // The banner copies the width and height of the container's layout params, so it takes the
        // same size rules as the container, but not its margins or weight in the container's parent.
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(container.getLayoutParams()));
    }

    /**
     * 请求横幅数据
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
        AdRequester.getInstance().requestBannerAd(slotId, adPosition, adWidth, adHeight, new BannerRequestCallback(this));
    }

    /**
     * 显示横幅广告
     */
    public void loadInto(ViewGroup container) {
        ErrorCode errorCode = SdkChecker.check();
        if (errorCode != null) {
            if (listener != null) {
                listener.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
            }
            return;
        }
        // Stored before createBannerView, which reads its layout params; flashBean is null here
        // unless a load has already succeeded.
        this.container = container;
        createBannerView();
        bannerView.bind(flashBean, closable, new BannerAdListenerImpl(this));
    }
}
