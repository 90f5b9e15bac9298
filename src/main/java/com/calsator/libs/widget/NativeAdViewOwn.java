/*
 * Shows one native ad from an ad response: onSuccess parses the content, keeps the first
 * FlashBean, forces adType 5, builds reportEvent, then showAd reports the show and inflates one of
 * four layouts chosen by creativeType, and a measure task is posted 50 ms later. Each bind method
 * wires the close button and loads images through Glide into ImageLoadTarget instances. Those
 * targets share five maps keyed by URL or by URL group, and they call NativeAdImageListener once
 * every image of a group has finished. Touch down and up are recorded on the bean, and the event
 * listener is on the EventBus only while the view is attached.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.callback.AdEventListener2;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.open.NativeAdImageListener;
import com.calsator.libs.open.NativeAdListener;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.utils.DeviceUtils;
import com.calsator.libs.utils.ErrorFactory;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.StringUtil;
import com.calsator.libs.utils.TimeFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 原生广告组件
 */
public class NativeAdViewOwn extends LinearLayout implements View.OnClickListener, AdRequestCallback {

    public static final String TAG = NativeAdViewOwn.class.getName();

    /**
     * Height measure mode from the last onMeasure pass; in this class it is only written and
     * logged.
     */
    private int measureMode;

    /**
     * Null until the first onSuccess with data, so every bind method and dispatchTouchEvent checks
     * it before use.
     */
    FlashBean bean;

    private Context context;

    /**
     * Target item width in pixels: screen width minus a 15 dp margin on each side. It is used as
     * the layout width and as the base for every image size limit.
     */
    private int width = 0;

    private NativeAdListener listener;

    /**
     * new Handler() binds to the looper of the calling thread, so this has to run on a thread that
     * has one, such as the main thread that delivers onSuccess here.
     */
    private void scheduleMeasure() {

        new Handler().postDelayed(new NativeOwnMeasureTask(this), 50);
    }


    /**
     * The result of inflate with attachToRoot true is the root, this view, so every bind method
     * receives this NativeAdViewOwn as itemView, and the layout params set in ImageLoadTarget
     * resize this view.
     */
    private void inflateLayout(int creativeType) {

        // Clearing first means a second response replaces the previous ad layout instead of
        // stacking a new one under it.
        removeAllViews();

        // 5: 三图, 7: 小图, 8: 视频, 其他: 大图
        switch (creativeType) {

            // The switch matches by value, not by order, so the default listed before 5 and 8
            // still only takes values other than 5, 7 and 8.
            case 7:
                bindSmallPic(LayoutInflater.from(context).inflate(R.layout.qys_item_native_small_pic, this, true), creativeType);
                break;
            default:
                bindBigPic(LayoutInflater.from(context).inflate(R.layout.qys_item_native_own_big_pic, this, true), creativeType);
                break;
            case 5:
                bindArrayPic(LayoutInflater.from(context).inflate(R.layout.qys_item_native_own_array_pic, this, true), creativeType);
                break;
            case 8:
                bindVideo(LayoutInflater.from(context).inflate(R.layout.qys_item_native_video, this, true), creativeType);
                break;
        }
        invalidate();
    }

    private FlashReportEvent reportEvent;

    private void init(Context context) {
        this.context = context;
        // For example, on a 1080 px screen where dp2px(15) gives 45, width is 1080 - 2 * 45 = 990.
        width = DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(15.0F) * 2;
    }

    /**
     * The only constructor takes AttributeSet, so the view is built from XML or with an explicit
     * attrs argument.
     */
    public NativeAdViewOwn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置广告回调；NativeAdImageListener 还会收到图片的加载结果
     */
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Needs at least three image URLs. Any URLs past the third are ignored, and with fewer than
     * three only title and label are set, no image loads and no image callback fires.
     */
    private void bindArrayPic(View itemView, int creativeType) {

        View layoutView = itemView.findViewById(R.id.layout_main);
        TextView titleView = itemView.findViewById(R.id.tv_title);
        ImageView iconView1 = itemView.findViewById(R.id.iv_pic1);
        ImageView iconView2 = itemView.findViewById(R.id.iv_pic2);
        ImageView iconView3 = itemView.findViewById(R.id.iv_pic3);
        TextView labelView = itemView.findViewById(R.id.tv_label);
        ImageButton closeButton = itemView.findViewById(R.id.iv_close);
        // The click listeners are attached before the bean check, so the close button still works
        // on a layout with no data.
        closeButton.setOnClickListener(this);
        layoutView.setOnClickListener(this);
        if (bean == null) {
            return;
        }

        titleView.setText(StringUtil.nullToEmpty(bean.title));
        labelView.setText(StringUtil.nullToEmpty(bean.label));

        List<String> urls = bean.imageUrls;
        if (urls == null || urls.size() < 3) {
            return;
        }
        // The three loaded URLs are the group, in a list of its own, so bean.imageUrls stays whole.
        urls = new ArrayList<>(urls.subList(0, 3));

        // Each map gets its own copy as key. List equality and hash depend on content, so the copy
        // held by each ImageLoadTarget finds these entries. The group's list shrinks as images
        // finish.
        successUrlsByGroup.put(new ArrayList<>(urls), new ArrayList<String>());
        failedUrlsByGroup.put(new ArrayList<>(urls), new ArrayList<String>());
        groupLoadedFlags.put(new ArrayList<>(urls), false);
        drawablesByGroup.put(new ArrayList<>(urls), new WeakReference<List<Drawable>>(new ArrayList<Drawable>()));
        // Each of the three URLs points to this same list object. ImageLoadTarget removes URLs
        // from it as loads finish, so its size is the number of images still pending and zero
        // means the group is done.
        urlsByKey.put(urls.get(0), urls);
        loadImage(itemView, urls, urls.get(0), iconView1, creativeType);
        urlsByKey.put(urls.get(1), urls);
        loadImage(itemView, urls, urls.get(1), iconView2, creativeType);
        urlsByKey.put(urls.get(2), urls);
        loadImage(itemView, urls, urls.get(2), iconView3, creativeType);
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. creativeType is passed on as the
     * target's position.
     */
    private void loadImage(View itemView, List<String> urls, final String url, ImageView imageView, final int creativeType) {
        Glide.with(this).load(url).format(DecodeFormat.PREFER_RGB_565).into(new ImageLoadTarget(itemView, urls, url, imageView, creativeType));
    }

    /**
     * Silently drops the error when no listener is set.
     */
    private void notifyError(ErrorCode errorCode) {
        if (listener != null) {
            listener.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
        }
    }

    /**
     * Built once with this view and registered on the EventBus in onAttachedToWindow.
     */
    private AdEventListener2 eventListener = new NativeOwnAdListener(this);

    /**
     * The ad-shown callback and show report happen before the layout is built. reportEvent must
     * already be set, which onSuccess does.
     */
    private void showAd() {

        // Guards a direct call without data. In onSuccess the bean is already checked, so this
        // branch is not reached from there.
        if (bean == null) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        notifyAdShown();
        reportEvent.reportShow(bean);
        inflateLayout(bean.creativeType);
    }

    /**
     * URL to the shared pending list of its group. Values are mutated in place, not replaced,
     * except in bindVideo and bindBigPic, which map a single URL to a one-element list.
     */
    private Map<String, List<String>> urlsByKey = new ConcurrentHashMap<>();
    /**
     * These four maps are keyed by the full group list by content, so any equal list finds the
     * entry, including the copy kept by each target.
     */
    private Map<List<String>, List<String>> successUrlsByGroup = new ConcurrentHashMap<>();
    private Map<List<String>, List<String>> failedUrlsByGroup = new ConcurrentHashMap<>();
    /**
     * The drawables list is only weakly held, so it can be collected between callbacks.
     * onResourceReady rebuilds it when get() returns null, and in that case images from earlier
     * callbacks are missing from it.
     */
    private Map<List<String>, WeakReference<List<Drawable>>> drawablesByGroup = new ConcurrentHashMap<>();
    /**
     * Every put in this class stores false, so each image callback sets the item's layout params
     * again.
     */
    private Map<List<String>, Boolean> groupLoadedFlags = new ConcurrentHashMap<>();

    private int unusedCount = 0;

    /**
     * One target per image load. urls is a snapshot of the full group used as the map key, url is
     * this image's entry in that group, and position carries the creativeType.
     */
    private class ImageLoadTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {

        private String url;
        private ImageView imageView;
        private View itemView;
        private List<String> urls;
        int position;

        ImageLoadTarget(View itemView, List<String> urls, String url, ImageView imageView, int position) {
            // The copy is taken before any target shrinks the shared pending list, so the key
            // keeps matching the entries put by the bind method.
            this.urls = new ArrayList<>(urls);
            this.url = url;
            this.imageView = imageView;
            this.itemView = itemView;
            this.position = position;
        }

        /**
         * 图片加载成功
         */
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            imageView.setImageDrawable(resource);
            Boolean flag = groupLoadedFlags.get(urls);

            if (flag == null || !flag) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }
            int maxH = 0;
            // In a multi-image group each image is capped at a third of width, for example 990 / 3
            // = 330. A single image is scaled to full width with its height capped at 500: 600x300
            // gives 990 / 600 = 1.65 and height 495, while 600x400 gives 660, which is capped to
            // 500.
            if (urls.size() > 1) {
                maxH = Math.round(width / 3.0f);
                imageView.setMaxWidth(maxH);
            } else {
                float ratio = width * 1.0f / resource.getIntrinsicWidth();
                maxH = Math.min((int) Math.floor(resource.getIntrinsicHeight() * ratio), 500);
                imageView.setMaxHeight(maxH);
            }

            Logger.i(TAG, "onResourceReady maxH: " + maxH + " curImageSize is: " + urls.size());

            // Drawable and URL bookkeeping below only happens for a NativeAdImageListener. A URL
            // with no pending group entry ends the callback here.
            if (listener == null || (!(listener instanceof NativeAdImageListener)) || urlsByKey.get(url) == null) {
                return;
            }

            List<String> keyUrls = urlsByKey.get(url);

            if (keyUrls != null && keyUrls.size() > 0) {
                // Removing marks this image done. Once the shared list is empty, this is the last
                // image of the group.
                keyUrls.remove(url);
                WeakReference<List<Drawable>> drawablesWeakRef = drawablesByGroup.get(urls);
                if (drawablesWeakRef == null) {
                    drawablesWeakRef = new WeakReference<>(new ArrayList<Drawable>());
                }
                // The weak reference may already be cleared, so a fresh list and reference are
                // created and stored back under the group key.
                List<Drawable> drawables = drawablesWeakRef.get();
                if (drawables == null) {
                    drawables = new ArrayList<>();
                    drawablesWeakRef = new WeakReference<>(drawables);
                }
                drawables.add(resource);
                drawablesByGroup.put(urls, drawablesWeakRef);
                List<String> successUrls = successUrlsByGroup.get(urls);

                if (successUrls == null) {
                    successUrls = new ArrayList<>();
                }
                successUrls.add(url);
                successUrlsByGroup.put(urls, successUrls);
                // When the last image succeeds, the listener receives all drawables and successes
                // so far plus the failures recorded by earlier onLoadFailed calls, which may be an
                // empty list.
                if (keyUrls.size() <= 0) {
                    ((NativeAdImageListener) listener).onImagesLoaded(position, drawablesWeakRef, successUrls, failedUrlsByGroup.get(urls));
                }
            }
        }

        /**
         * 图片资源被清除
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // Only logs. The ImageView keeps the drawable that was set on it.
            Logger.debug("onLoadCleared", "placeholder: " + placeholder);
        }

        /**
         * 图片加载失败
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // Shows the failure icon in place of the image.
            imageView.setImageResource(R.drawable.qys_ic_loading_fail);

            Boolean flag = groupLoadedFlags.get(urls);
            if (flag == null || !flag) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }
            int maxH = 0;
            // Only multi-image groups cap the width here. A single failed image gets no size
            // limit.
            if (urls.size() > 1) {
                maxH = Math.round(width / 3.0f);
                imageView.setMaxWidth(maxH);
            }

            Logger.i(TAG, "onLoadFailed maxH: " + maxH + " curImageSize is: " + urls.size());

            // Failures are recorded before the listener check, unlike successes, so
            // failedUrlsByGroup fills even when the listener is not a NativeAdImageListener.
            List<String> failedUrls = failedUrlsByGroup.get(urls);
            if (failedUrls == null) {
                failedUrls = new ArrayList<>();
            }
            failedUrls.add(url);
            failedUrlsByGroup.put(urls, failedUrls);

            if (listener == null || (!(listener instanceof NativeAdImageListener)) || urlsByKey.get(url) == null) {
                return;
            }

            List<String> keyUrls = urlsByKey.get(url);

            if (keyUrls != null && keyUrls.size() > 0) {
                keyUrls.remove(url);

                List<String> successUrls = successUrlsByGroup.get(urls);

                // When the failed image is the last pending one, onImagesLoaded fires if at least
                // one image of the group succeeded. Otherwise onIconLoaded fires with the error
                // drawable and the full failure list.
                if (keyUrls.size() <= 0) {

                    if (successUrls != null && successUrls.size() > 0) {
                        ((NativeAdImageListener) listener).onImagesLoaded(position, drawablesByGroup.get(urls), successUrls, failedUrls);
                    } else {
                        ((NativeAdImageListener) listener).onIconLoaded(position, errorDrawable, failedUrls);
                    }
                } else {
                    // Maps each still-pending URL to the current pending list object. For array
                    // groups they already point to it.
                    for (String key : keyUrls) {
                        urlsByKey.put(key, keyUrls);
                    }
                }
            }
        }
    }


    /**
     * Builds a one-element group so the shared completion logic in ImageLoadTarget fires on this
     * single load. FIT_XY stretches the image to the view bounds, ignoring its aspect ratio.
     */
    private void bindBigPic(View itemView, int creativeType) {
        View layoutView = itemView.findViewById(R.id.layout_main);
        TextView titleView = itemView.findViewById(R.id.tv_title);
        ImageView iconView = itemView.findViewById(R.id.iv_pic);
        TextView labelView = itemView.findViewById(R.id.tv_label);
        ImageButton closeButton = itemView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        layoutView.setOnClickListener(this);

        if (bean == null) {
            return;
        }
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleView.setText(StringUtil.nullToEmpty(bean.title));
        labelView.setText(StringUtil.nullToEmpty(bean.label));

        String url = bean.getImageUrl();
        List<String> urls = new ArrayList<>();
        urls.add(url);
        urlsByKey.put(url, urls);
        drawablesByGroup.put(new ArrayList<>(urls), new WeakReference<List<Drawable>>(new ArrayList<Drawable>()));
        successUrlsByGroup.put(new ArrayList<>(urls), new ArrayList<String>());
        failedUrlsByGroup.put(new ArrayList<>(urls), new ArrayList<String>());
        groupLoadedFlags.put(new ArrayList<>(urls), false);
        loadImage(itemView, urls, urls.get(0), iconView, creativeType);
    }

    /**
     * Returns before setting any text when there is no video URL. Otherwise the cover image goes
     * through Glide and ImageLoadTarget. Without a cover, a frame is taken from the video and
     * reported directly to the image listener.
     */
    private void bindVideo(View itemView, int creativeType) {
        View layoutView = itemView.findViewById(R.id.layout_main);
        TextView titleView = itemView.findViewById(R.id.tv_title);
        ImageView iconView = itemView.findViewById(R.id.iv_pic);
        TextView labelView = itemView.findViewById(R.id.tv_label);
        ImageButton closeButton = itemView.findViewById(R.id.iv_close);
        TextView timeView = itemView.findViewById(R.id.tv_time);

        closeButton.setOnClickListener(this);
        layoutView.setOnClickListener(this);
        if (bean == null || TextUtils.isEmpty(bean.videoUrl)) {
            return;
        }

        timeView.setText(TimeFormatter.format(bean.videoDuration));
        titleView.setText(StringUtil.nullToEmpty(bean.title));
        labelView.setText(StringUtil.nullToEmpty(bean.label));

        String url = "";
        List<String> urls = new ArrayList<String>();
        if (!TextUtils.isEmpty(bean.coverUrl)) {
            url = bean.coverUrl;
            urls.add(url);
            urlsByKey.put(bean.coverUrl, urls);
        } else {
            url = bean.videoUrl;
            urls.add(url);
            urlsByKey.put(bean.videoUrl, urls);
        }

        // The frame is fetched directly in this method, so it runs on whatever thread bindVideo
        // runs on, and none of the group maps are filled on this path.
        if (StringUtil.isEmpty(bean.coverUrl)) {

            try {
                Bitmap bitmap = StringUtil.getVideoFrame(bean.videoUrl);
                if (bitmap != null) {

                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(layoutParams);

                    iconView.setImageBitmap(bitmap);
                    List<Drawable> drawables = new ArrayList<>();
                    drawables.add(iconView.getDrawable());
                    WeakReference<List<Drawable>> drawablesRef = new WeakReference<>(drawables);
                    // Here urls holds the video URL itself, because no cover URL exists, and
                    // failures are passed as null.
                    if (listener instanceof NativeAdImageListener) {
                        ((NativeAdImageListener) listener).onImagesLoaded(creativeType, drawablesRef, urls, null);
                    }
                } else if (listener instanceof NativeAdImageListener) {
                    ((NativeAdImageListener) listener).onIconLoaded(creativeType, null, urls);
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (listener instanceof NativeAdImageListener) {
                    ((NativeAdImageListener) listener).onIconLoaded(creativeType, null, urls);
                }
            }
        } else {
            drawablesByGroup.put(new ArrayList<>(urls), new WeakReference<List<Drawable>>(new ArrayList<Drawable>()));
            successUrlsByGroup.put(new ArrayList<>(urls), new ArrayList<String>());
            failedUrlsByGroup.put(new ArrayList<>(urls), new ArrayList<String>());
            groupLoadedFlags.put(new ArrayList<>(urls), false);
            loadImage(itemView, urls, urls.get(0), iconView, creativeType);
        }
    }

    /**
     * Loads straight into the ImageView without ImageLoadTarget, so small-picture ads fill none of
     * the maps and never trigger an image callback.
     */
    private void bindSmallPic(View itemView, int creativeType) {
        View layoutView = itemView.findViewById(R.id.layout_main);
        TextView titleView = itemView.findViewById(R.id.tv_title);
        ImageView iconView = itemView.findViewById(R.id.iv_pic);
        TextView labelView = itemView.findViewById(R.id.tv_label);
        ImageButton closeButton = itemView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        layoutView.setOnClickListener(this);

        if (bean == null) {
            return;
        }

        titleView.setText(StringUtil.nullToEmpty(bean.title));
        labelView.setText(StringUtil.nullToEmpty(bean.label));
        Glide.with(this).load(bean.getImageUrl()).into(iconView);
    }

    private void notifyAdShown() {
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void onFailure(int requestId, int errorCode, String reason) {
        notifyError(ErrorFactory.create(errorCode, reason));
    }

    /**
     * Only the first parsed bean is shown. reportEvent has to be created before showAd, which uses
     * it to report the show.
     */
    @Override
    public void onSuccess(int requestId, String content) {
        List<FlashBean> beans = FlashBean.parseList(content);
        if (beans == null || beans.isEmpty()) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        bean = beans.get(0);
        bean.adType = 5;
        reportEvent = new FlashReportEvent(bean.adType);
        showAd();
        scheduleMeasure();
    }

    /**
     * Records down and up on the bean, then dispatches normally, so children still receive the
     * touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (bean != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    bean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    bean.recordTouch(ev, false);
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The condition only holds for iv_close, so clicks on layout_main lead to no action here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.layout_main && id == R.id.iv_close) {
            this.onCloseClicked();
        }
    }

    /**
     * 响应关闭广告事件
     */

    private void onCloseClicked() {
        notifyAdClosed();
    }

    private void notifyAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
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

    /**
     * Stores the height mode and logs which of the three MeasureSpec modes it is, with a fallback
     * label for anything else.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureMode = MeasureSpec.getMode(heightMeasureSpec);
        Logger.debug("mediaAdView", measureMode == (MeasureSpec.AT_MOST) ? "onMeasure:" + "wrap_content"
                : measureMode == (MeasureSpec.EXACTLY) ? "onMeasure:" + "match_parent或固定高度"
                : measureMode == (MeasureSpec.UNSPECIFIED) ? "onMeasure:" + "未知"
                : "onMeasure:" + "以上都不是");
    }

}
