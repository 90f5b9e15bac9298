package com.calsator.example;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsator.libs.AppContextHolder;
import com.calsator.libs.open.BannerAdListener;
import com.calsator.libs.open.BannerAdLoader;
import com.calsator.libs.open.FlashAdListener;
import com.calsator.libs.open.FlashAdLoader;
import com.calsator.libs.open.NativeAdListener;
import com.calsator.libs.open.NativeAdLoader;
import com.calsator.libs.open.SplashAdListener2;
import com.calsator.libs.open.SplashAdLoader;
import com.calsator.libs.open.VideoAdListener;
import com.calsator.libs.open.VideoAdLoader;
import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.ads.api.NativeData;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.core.ClientProperties;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.MGFeedAd;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.ad.MGBannerAdImpl;
import com.valretix.openapi.ad.MGExpressAdImpl;
import com.valretix.openapi.ad.MGFeedAdImpl;
import com.valretix.openapi.ad.MGInterstitialAdImpl;
import com.valretix.openapi.ad.MGNativeImpl;
import com.valretix.openapi.ad.MGSplashImpl;
import com.valretix.openapi.ad.MGVideoAdImpl;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * An app's part: initialises both halves against the ad server named in the Intent extra
 * {@link #EXTRA_SERVER}, loads one ad of each kind and shows it once loaded, printing every
 * callback as it arrives. The slots, blocks and app id are those of stubs/server-data.json.
 */
public class ExampleActivity extends Activity {

    /**
     * The Intent extra holding the ad server's address, e.g. "http://127.0.0.1:8080"
     */
    public static final String EXTRA_SERVER = "server";

    private LinearLayout page;
    private BannerAdLoader banner;
    private FlashAdLoader dialog;
    private NativeAdLoader nativeAd;
    private VideoAdLoader video;
    private MGBannerAdImpl mgBanner;
    private MGInterstitialAdImpl interstitial;
    private MGVideoAdImpl mgVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        setContentView(page);
        String server = getIntent().getStringExtra(EXTRA_SERVER);

        // Own ads: init with the ad server's address, then the loaders.
        AppContextHolder.init(this, server);
        FrameLayout bannerBox = box();
        banner = new BannerAdLoader(this, "banner-1", "p", print(BannerAdListener.class, "calsator banner",
                "onLoadSuccess", data -> banner.loadInto(bannerBox)), true, 320, 50);
        banner.load();
        dialog = new FlashAdLoader(this, "flash-1", "p", print(FlashAdListener.class, "calsator dialog",
                "onLoadSuccess", data -> dialog.show()));
        dialog.load();
        FrameLayout nativeBox = box();
        nativeAd = new NativeAdLoader(this, "native-big", "p", print(NativeAdListener.class, "calsator native",
                "onLoadSuccess", data -> nativeAd.loadInto(nativeBox)));
        nativeAd.load();
        new SplashAdLoader(this, box(), "splash-1", "p", print(SplashAdListener2.class, "calsator splash", null, null));
        video = new VideoAdLoader(this, "video-1", "p", print(VideoAdListener.class, "calsator rewarded video",
                "onLoadSuccess", data -> video.show("看完领取 10 金币")));
        video.load();

        // Aggregator: its server address, init with the app id, then the facades once it is ready.
        ClientProperties.sServerAddress = server;
        ValreTixAdSDK.init(this, "test-app");
        whenReady();
    }

    /**
     * Checks every 100 ms whether the aggregator's configuration has arrived, then loads its ads.
     */
    private void whenReady() {
        if (!ValreTixAdSDK.isSdkReady()) {
            new Handler(Looper.getMainLooper()).postDelayed(this::whenReady, 100);
            return;
        }
        FrameLayout bannerBox = box();
        mgBanner = new MGBannerAdImpl(this, new AdSlot("banner-1"), print(MGBannerAd.BannerAdCallback.class,
                "valretix banner", "onAdLoaded", data -> mgBanner.show(bannerBox)));
        mgBanner.load();
        new MGSplashImpl(this, "splash-1", box(), new TextView(this),
                print(MGSplashAd.SplashCallback.class, "valretix splash", null, null)).loadAndShow();
        interstitial = new MGInterstitialAdImpl(this, "insert-1", print(MGInterstitialAd.InterstitialCallback.class,
                "valretix interstitial", "onAdLoaded", data -> interstitial.show()));
        interstitial.load();
        mgVideo = new MGVideoAdImpl(this, "video-1", print(MGVideoAd.VideoCallback.class,
                "valretix rewarded video", "onLoaded", data -> mgVideo.show()));
        mgVideo.load();
        new MGNativeImpl(this, new AdSlot("native-1"), print(MGNativeAd.NativeAdLoadCallback.class,
                "valretix native", "onAdLoaded", data -> showNative((NativeData) ((List<?>) data).get(0)))).load();
        new MGExpressAdImpl(this, new AdSlot("express-1"), print(MGExpressAd.ExpressAdLoadCallback.class, "valretix express",
                "onAdLoaded", data -> showExpress((ExpressNativeAdData) ((List<?>) data).get(0)))).load();
        new MGFeedAdImpl(this, new FeedAdParams("feed-1", 640, 360), print(MGFeedAd.FeedADLoadCallback.class,
                "valretix feed", "onAdLoaded", data -> showFeed((MGFeedData) ((List<?>) data).get(0)))).load();
    }

    /**
     * A fixed native ad in the app's own layout: its title, wrapped in a NativeAdContainer.
     */
    private void showNative(NativeData data) {
        NativeAdContainer container = new NativeAdContainer(this);
        TextView title = new TextView(this);
        title.setText(data.getTitle());
        container.addView(title);
        box().addView(container);
        data.bindAdToView(container, Collections.singletonList(title), Collections.emptyList(),
                print(MGNativeAd.NativeAdInteractCallback.class, "valretix native", null, null));
    }

    private void showExpress(ExpressNativeAdData data) {
        data.setNativeAdInteractionListener(print(MGExpressAd.ExpressAdInteractCallback.class, "valretix express",
                null, null));
        data.render();
        box().addView(data.getExpressNativeAdView());
    }

    /**
     * A feed ad: the platform's view goes into the image container, a tap on it is a click.
     */
    private void showFeed(MGFeedData data) {
        FrameLayout item = box();
        FrameLayout image = new FrameLayout(this);
        item.addView(image);
        data.registerView(item, image, Collections.singletonList(image), Collections.<View>emptyList(),
                print(MGFeedAd.FeedADInteractCallback.class, "valretix feed", null, null));
    }

    /**
     * A new container for an ad, at the end of the page
     */
    private FrameLayout box() {
        FrameLayout box = new FrameLayout(this);
        page.addView(box);
        return box;
    }

    /**
     * A listener of the given type that prints each call as "ad: method [arguments]" (a list
     * argument as its size) and hands the first argument of the call named then to action.
     */
    private static <T> T print(Class<T> type, String ad, String then, Consumer<Object> action) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder line = new StringBuilder(ad + ": " + method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                line.append(' ').append(arg instanceof List ? ((List<?>) arg).size() + " ads" : arg);
            }
            System.out.println(line);
            if (method.getName().equals(then)) {
                action.accept(args == null ? null : args[0]);
            }
            return null;
        }));
    }
}
