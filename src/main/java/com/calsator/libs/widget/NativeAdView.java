/*
 * Renders one native ad from a FlashBean in one of four inflated templates and reports its
 * lifecycle. An ad arrives either through bind or as a successful AdRequestCallback result, where
 * the first parsed bean is used. Both paths set adType 5 and make sure a report event exists, then
 * call bindAd and post a measure task 50 ms later. bindAd reports the show and inflates a template
 * by creativeType, wiring its main area and close button to onClick. Clicks either play a video or
 * go through deep link, GDT or the landing launcher; close taps report a close once and always
 * notify the listener.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.callback.AdEventListener2;
import com.calsator.libs.open.NativeAdListener;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.report.ReportHelper2;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.service.MediaService;
import com.calsator.libs.utils.AdLauncher;
import com.calsator.libs.utils.ErrorFactory;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.utils.TimeFormatter;

import java.util.List;

/**
 * 原生广告
 *
 * @ClassName: NativeAdView
 */
public class NativeAdView extends LinearLayout implements View.OnClickListener, AdRequestCallback {
    Context context;
    private NativeAdListener listener;
    FlashBean bean;
    FlashReportEvent reportEvent;
    /**
     * Height mode from the last onMeasure, for example AT_MOST when the height is wrap_content.
     */
    int measureMode;
    private AdEventListener2 eventListener = new NativeEventHandler(this);
    private boolean closeReported = false;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The Handler uses the calling thread's looper; both bind and onSuccess call this right after
     * bindAd.
     */
    private void scheduleMeasure() {
        new Handler()
                .postDelayed(new NativeMeasureTask(this), 50);
    }

    private void init(Context context) {
        this.context = context;
    }

    /**
     * 注入模板数据
     */
    private void inflateTemplate(int creativeType) {
        // Clearing the old template first keeps a rebind from stacking layouts on top of each
        // other.
        this.removeAllViews();
        // creativeType 7 gives the small picture, 5 three pictures and 8 video; any other value,
        // such as 3, falls to the big picture.
        switch (creativeType) {
            case 7: {
                bindSmallPicView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_small_pic, this, true));
            }
            break;
            case 5: {
                bindArrayPicView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_array_pic, this, true));
            }
            break;
            case 8: {
                bindVideoView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_video, this, true));
            }
            break;
            default: {
                bindBigPicView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_big_pic, this, true));
            }
            break;
        }
    }

    private void bindArrayPicView(View parent) {
        View layout_main = parent.findViewById(R.id.layout_main);
        TextView tv_title = parent.findViewById(R.id.tv_title);
        ImageView iv_pic_1 = parent.findViewById(R.id.iv_pic1);
        ImageView iv_pic_2 = parent.findViewById(R.id.iv_pic2);
        ImageView iv_pic_3 = parent.findViewById(R.id.iv_pic3);
        TextView tv_label = parent.findViewById(R.id.tv_label);
        ImageButton iv_close = parent.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(this);
        layout_main.setOnClickListener(this);

        if (bean != null) {
            tv_title.setText(StringUtil.nullToEmpty(bean.title));
            tv_label.setText(StringUtil.nullToEmpty(bean.label));

            List<String> pics = bean.imageUrls;
            // Pictures load only when at least three URLs exist. With two URLs none load; with
            // four, the fourth is ignored.
            if (pics != null && pics.size() >= 3) {
                Glide.with(this)
                        .load(pics.get(0))
                        .into(iv_pic_1);
                Glide.with(this)
                        .load(pics.get(1))
                        .into(iv_pic_2);
                Glide.with(this)
                        .load(pics.get(2))
                        .into(iv_pic_3);
            }
        }
    }

    /**
     * 处理错误信息
     */
    private void reportError(ErrorCode errorCode) {
        if (listener != null) {
            listener.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
        }
    }

    private void bindAd() {
        if (bean == null) {
            reportError(ErrorCode.NO_DATA);
        } else {
            // Shown is reported at bind time, before the template is inflated or any image loads.
            // reportEvent is non-null here because both callers set it first. A new ad's close is
            // reported again.
            closeReported = false;
            notifyShown();
            reportEvent.reportShow(bean);
            inflateTemplate(bean.creativeType);
        }
    }

    private void bindBigPicView(View parent) {
        View layout_main = parent.findViewById(R.id.layout_main);
        TextView tv_title = parent.findViewById(R.id.tv_title);
        ImageView iv_pic = parent.findViewById(R.id.iv_pic);
        TextView tv_label = parent.findViewById(R.id.tv_label);
        ImageButton iv_close = parent.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(this);
        layout_main.setOnClickListener(this);

        if (bean != null) {
            tv_title.setText(StringUtil.nullToEmpty(bean.title));
            tv_label.setText(StringUtil.nullToEmpty(bean.label));
            Glide.with(this)
                    .load(bean.getImageUrl())
                    .into(iv_pic);

            // NativeScaleTask receives the picture view 10 ms later, after the Glide request has
            // been started.
            postDelayed(new NativeScaleTask(this, iv_pic), 10);
        }
    }


    /**
     * The close report goes out before the listener hears onAdClosed. The listener is told on
     * every close tap, even when the report was already sent.
     */
    private void notifyClose() {
        reportClose();
        notifyDismissed();
    }

    private void bindSmallPicView(View parent) {
        View layout_main = parent.findViewById(R.id.layout_main);
        TextView tv_title = parent.findViewById(R.id.tv_title);
        ImageView iv_pic = parent.findViewById(R.id.iv_pic);
        TextView tv_label = parent.findViewById(R.id.tv_label);
        ImageButton iv_close = parent.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(this);
        layout_main.setOnClickListener(this);

        if (bean != null) {
            tv_title.setText(StringUtil.nullToEmpty(bean.title));
            tv_label.setText(StringUtil.nullToEmpty(bean.label));
            Glide.with(this)
                    .load(bean.getImageUrl())
                    .into(iv_pic);
        }
    }

    /**
     * Nothing happens until both bean and reportEvent exist. The macros are replaced in place on
     * the bean before any click report or launch reads it.
     */
    private void handleClick() {
        if (bean != null && reportEvent != null) {
            bean.clickUrls = ReportHelper2.replaceMacros(bean.clickUrls, bean);
            bean.reportUrls = ReportHelper2.replaceMacros(bean.reportUrls, bean);

            notifyClicked();

            // A video ad with a URL skips deep link and landing handling and opens the player. A
            // type 8 ad with an empty videoUrl falls through to the ordinary click path below.
            if (bean.creativeType == 8 && !StringUtil.isEmpty(bean.videoUrl)) {
                reportEvent.reportClick(bean);
                AdLauncher.launchVideo(context, bean, reportEvent);
            } else {
                reportEvent.reportClick(bean);
                // An opened deep link is reported and ends the click. Failure is reported only when
                // a deep link was present.
                if (!AdLauncher.checkDeepLink(context, bean.deepLink)) {
                    reportEvent.reportDeepLinkSuccess(bean);
                } else {
                    if (!StringUtil.isEmpty(bean.deepLink)) {
                        reportEvent.reportDeepLinkFail(bean);
                    }

                    if (PlatformGDT.isGdtAd(bean)) {
                        // Click info for GDT ads comes back through NativePlatformListener, which
                        // holds this view.
                        PlatformGDT.requestClickInfo(bean, new NativePlatformListener(this));
                    } else {
                        // Non-GDT ads launch with MediaService as the service class, where the
                        // banner view passes BannerService.
                        AdLauncher.launch(context, bean, reportEvent, MediaService.class);
                    }
                }
            }
        }
    }

    private void bindVideoView(View parent) {
        View layout_main = parent.findViewById(R.id.layout_main);
        TextView tv_title = parent.findViewById(R.id.tv_title);
        ImageView iv_pic = parent.findViewById(R.id.iv_pic);
        TextView tv_label = parent.findViewById(R.id.tv_label);
        ImageButton iv_close = parent.findViewById(R.id.iv_close);
        TextView tv_time = parent.findViewById(R.id.tv_time);

        iv_close.setOnClickListener(this);
        layout_main.setOnClickListener(this);

        if (bean != null) {
            tv_time.setText(TimeFormatter.format(bean.videoDuration));
            tv_title.setText(StringUtil.nullToEmpty(bean.title));
            tv_label.setText(StringUtil.nullToEmpty(bean.label));

            // A cover URL is preferred. Only without one is a frame taken from the video URL
            // itself.
            if (!StringUtil.isEmpty(bean.coverUrl)) {
                Glide.with(this)
                        .load(bean.coverUrl)
                        .into(iv_pic);
            } else {
                try {
                    // Runs synchronously during template inflation. A null bitmap or any exception
                    // leaves the picture empty.
                    Bitmap bitmap = StringUtil.getVideoFrame(bean.videoUrl);
                    if (bitmap != null) {
                        iv_pic.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private void notifyShown() {
        if (listener != null) {
            listener.onAdShown();
        }
    }

    private void notifyClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    private void notifyDismissed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    private void reportClose() {
        if (closeReported) {
            return;
        }

        if (bean != null && reportEvent != null) {
            // The flag is set only when a report goes out and is reset when an ad is bound, so
            // close is reported at most once per ad.
            closeReported = true;
            reportEvent.reportClose(bean);
        }
    }

    @Override
    public void onFailure(int type, int code, String msg) {
        // Request failures are turned into an ErrorCode by ErrorFactory and passed on through
        // onLoadFailed.
        reportError(ErrorFactory.create(code, msg));
    }

    @Override
    public void onSuccess(int type, String data) {
        // A null or empty list reports NO_DATA and keeps the currently shown bean.
        List<FlashBean> beans = FlashBean.parseList(data);
        if (beans == null || beans.isEmpty()) {
            //没广告
            reportError(ErrorCode.NO_DATA);
        } else {
            // The listener stays whatever bind last set. Without an earlier bind the ad still
            // renders, but no listener callbacks fire.
            bean = beans.get(0);
            bean.adType = 5;
            // A fresh report event is created on every successful request, while bind keeps an
            // existing one.
            reportEvent = new FlashReportEvent(bean.adType);

            bindAd();
            scheduleMeasure();
        }
    }

    public void bind(FlashBean bean, NativeAdListener listener) {
        this.listener = listener;
        this.bean = bean;
        if (bean == null) {
            reportError(ErrorCode.NO_DATA);
        } else {
            bean.adType = 5;
            // Kept across binds; since adType is set to 5 on this path, an existing event was
            // built for the same type.
            if (reportEvent == null) {
                reportEvent = new FlashReportEvent(bean.adType);
            }
            bindAd();
            scheduleMeasure();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Down and up are recorded on the bean before children see the event, so click macros can
        // use the touch. With no bean, nothing is recorded.
        if (bean != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    bean.recordTouch(event, true);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    bean.recordTouch(event, false);
                    break;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // layout_main exists in every template, so the whole card is the click target whichever
        // layout was inflated.
        if (id == R.id.layout_main) {
            handleClick();
        } else if (id == R.id.iv_close) {
            notifyClose();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached only, so the bus never keeps a view that is off the screen.
        EventBus.getInstance().register(eventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height spec is inspected, and the result is just stored and logged.
        measureMode = MeasureSpec.getMode(heightMeasureSpec);
        Logger.debug("mediaAdView", measureMode == MeasureSpec.AT_MOST ? "onMeasure:wrap_content" : measureMode == MeasureSpec.EXACTLY ? "onMeasure:match_parent或固定高度" : measureMode == MeasureSpec.UNSPECIFIED ? "onMeasure:未知" : "onMeasure:以上都不是");
    }
}
