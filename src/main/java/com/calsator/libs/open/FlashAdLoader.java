/*
 * Loads a dialog-style ad and opens it in DialogAdvertActivity. load checks the SDK and requests
 * data through FlashRequestCallback, which stores the first valid FlashBean in flashBean and
 * reports to callback. show then registers the FlashEventListener with EventBus and starts the
 * activity with that bean as the "bean" extra, so show should follow a successful load.
 */
package com.calsator.libs.open;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.callback.AdEventListener2;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.request.AdRequester;
import com.calsator.libs.sdks.SdkChecker;
import com.calsator.libs.ui.activity.DialogAdvertActivity;

/**
 * 弹窗广告器
 */
public class FlashAdLoader {

    private boolean shown = false;

    //广告尺寸
    private int width, height;

    private Context context;
    private AdEventListener2 closeListener;
    private String slotId;
    private String adPosition;

    //广告数据
    FlashBean flashBean;
    FlashAdListener callback;

    /**
     * Width and height default to 0 when they are not given.
     */
    public FlashAdLoader(Context activity, String appId, String posId, FlashAdListener callback) {
        this(activity, appId, posId, callback, 0, 0);
    }

    public FlashAdLoader(Context activity, String appId, String posId, FlashAdListener callback, int adWidth, int adHeight) {
        // One listener is created per loader and reused by every show call.
        this.closeListener = new FlashEventListener(this);
        this.width = adWidth;
        this.height = adHeight;
        this.context = activity;
        this.slotId = appId;
        this.adPosition = posId;
        this.callback = callback;
    }

    /**
     * 请求广告数据
     */
    public void load() {
        ErrorCode errorCode = SdkChecker.check();
        if (errorCode != null) {
            if (callback != null) {
                callback.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
            }
            return;
        }
        //请求数据
        AdRequester.getInstance().requestFlashAd(slotId, adPosition, width, height, new FlashRequestCallback(this));
    }

    /**
     * 打开广告界面
     */
    public void show() {
        ErrorCode errorCode = SdkChecker.check();
        // Unlike load, a failed SDK check here returns without telling callback.
        if (errorCode != null) {
            return;
        }
        shown = false;
        // Registered before the activity starts, so the screen's events can reach this loader's
        // listener.
        EventBus.getInstance().register(closeListener);
        Intent intent = new Intent(context, DialogAdvertActivity.class);
        intent.putExtra("bean", flashBean);
        context.startActivity(intent);
    }
}
