/*
 * Shows a single image banner for a FlashBean and reports its lifecycle. bind stores the bean and
 * listener, sets adType 2, starts a Glide image load and schedules a measure task. The load result
 * decides visibility and whether a show or a failure is reported. Taps on the image run the click
 * path (macro replacement, click report, deep link, then GDT or the landing launcher). Taps on the
 * close button report a close and notify the listener. Touch down and up are recorded on the bean,
 * and an event listener stays on the bus while the view is attached.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.callback.AdEventListener2;
import com.calsator.libs.open.BannerAdListener;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.report.ReportHelper2;
import com.calsator.libs.service.BannerService;
import com.calsator.libs.utils.AdLauncher;
import com.calsator.libs.utils.StringUtil;

/**
 * 横幅广告
 *
 * @ClassName: BannerAdView
 */
public class BannerAdView extends FrameLayout implements View.OnClickListener {
    Context context;
    ImageView bannerImage;
    /**
     * Created in bind from the first bound bean's adType and then reused for later binds.
     */
    FlashReportEvent reportEvent;
    FlashBean bean;
    private BannerAdListener listener;
    private final String simpleName = BannerAdView.class.getSimpleName();
    /**
     * The handler holds a reference to this view, so its time on the bus follows attach and detach
     * below.
     */
    private AdEventListener2 eventListener = new BannerEventHandler(this);
    private boolean closeReported = false;
    private ImageView closeButton;

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * With no bean or an empty image URL, Glide is never called: the view is hidden and NO_DATA is
     * reported. Otherwise both Glide callbacks end in onLoadResult.
     */
    private void loadImage() {
        if (bean != null && !StringUtil.isEmpty(bean.getImageUrl())) {
            Glide.with(this)
                    .load(bean.getImageUrl())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bannerImage.setImageDrawable(resource);
                            onLoadResult(true);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            onLoadResult(false);
                        }
                    });
        } else {
            this.setVisibility(GONE);
            reportError(ErrorCode.NO_DATA);//无数据，图片加载不出来
        }
    }

    private void init(Context context) {
        this.context = context;
        // The layout is attached to this FrameLayout, and the returned root is searched for the
        // image view.
        bannerImage = LayoutInflater.from(context).inflate(R.layout.qys_banner_view, this, true).findViewById(R.id.iv_banner);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setVisibility(GONE);
        // Hidden until an image actually loads, so an empty or failed banner takes no space.
        setVisibility(GONE);
        bannerImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void reportError(ErrorCode errorCode) {
        if (listener != null) {
            listener.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
        }
    }

    /**
     * The show report needs both reportEvent and bean, but the listener hears onAdShown on every
     * successful load.
     */
    void onLoadResult(boolean succ) {
        this.setVisibility(succ ? VISIBLE : GONE);
        if (succ) {
            if (reportEvent != null && bean != null) {
                reportEvent.reportShow(bean);
            }

            notifyShown();
        } else {
            reportError(ErrorCode.IMAGE_ERROR);//图片加载失败
        }
    }

    /**
     * The Handler uses the calling thread's looper, so BannerMeasureTask runs there about 50 ms
     * after bind starts the image load.
     */
    final void scheduleMeasure() {
        new Handler()
                .postDelayed(new BannerMeasureTask(this), 50);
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

    /**
     * Taps before bind find no bean and do nothing. The macros are replaced in place on the bean
     * before reportClick receives it.
     */
    private void handleAdClick() {
        if (bean != null && reportEvent != null) {
            notifyClicked();
            bean.clickUrls = ReportHelper2.replaceMacros(bean.clickUrls, bean);
            bean.reportUrls = ReportHelper2.replaceMacros(bean.reportUrls, bean);
            reportEvent.reportClick(bean);

            // An opened deep link is reported and ends the click, so neither GDT nor the landing
            // page is opened.
            if (!AdLauncher.checkDeepLink(context, bean.deepLink)) {
                reportEvent.reportDeepLinkSuccess(bean);
            } else {
                // Failure is reported only when a deep link was present.
                if (!StringUtil.isEmpty(bean.deepLink)) {
                    reportEvent.reportDeepLinkFail(bean);
                }
                //检查gdt
                if (PlatformGDT.isGdtAd(bean)) {
                    // Click info for GDT ads comes back through BannerPlatformListener, which
                    // holds this view.
                    PlatformGDT.requestClickInfo(bean, new BannerPlatformListener(this));
                } else {
                    AdLauncher.launch(context, bean, reportEvent, BannerService.class);
                }
            }
        }
    }

    private void handleCloseClick() {
        if (closeReported) {
            return;
        }

        if (bean != null && reportEvent != null) {
            // The flag is set only when a report actually goes out and is reset by bind, so close
            // is reported at most once per ad. notifyDismissed still fires on every close tap.
            closeReported = true;
            reportEvent.reportClose(bean);
        }
    }

    public void bind(FlashBean bean, boolean closable, BannerAdListener listener) {
        this.listener = listener;
        this.bean = bean;
        // Close button visibility is applied even for a null bean, before NO_DATA is reported.
        this.closeButton.setVisibility(closable ? VISIBLE : GONE);
        if (bean == null) {
            reportError(ErrorCode.NO_DATA);
        } else {
            // adType is written onto the caller's bean. The value 2 is also what a newly created
            // FlashReportEvent is built with.
            bean.adType = 2;
            closeReported = false;
            if (reportEvent == null) {
                reportEvent = new FlashReportEvent(bean.adType);
            }
            loadImage();
            scheduleMeasure();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The image and the close button share this listener, so the view id picks the path; any
        // other id is ignored.
        if (id == R.id.iv_banner) {
            handleAdClick();
        } else if (id == R.id.iv_close) {
            handleCloseClick();
            notifyDismissed();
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
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Down and up are recorded on the bean before children see the event, which is then passed
        // on unchanged. With no bean, nothing is recorded.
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
}
