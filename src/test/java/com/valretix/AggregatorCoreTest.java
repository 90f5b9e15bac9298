package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.ads.api.FeedAdParams;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AggregatorCoreTest {

    private static final String UNINITIALIZED =
            "ValreTix SDK uninitialized! Please invoke ValreTixAdSDK.init() first!";

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ClientProperties.sServerAddress = server.address();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void facadesAnswerUninitializedUntilTheConfigurationHasArrived() {
        ValreTixAdSDK.init(activity, "unknown-app");
        assertFalse(ValreTixAdSDK.isSdkReady());

        assertEquals(Arrays.asList(
                "onAdLoadFailed[2001, " + UNINITIALIZED + "]",
                "onAdLoadFailed[2001, " + UNINITIALIZED + "]",
                "onLoadedFailed[-1, did nor init ValreTix sdk]",
                "onAdsFailure[ERROR_SDK_INTERNAL, " + UNINITIALIZED + "]",
                "onAdFailed[2001, " + UNINITIALIZED + "]",
                "onAdFailed[2001, " + UNINITIALIZED + "]",
                "onAdFailed[2001, " + UNINITIALIZED + "]"), loadEveryFacade(activity));
    }

    @Test
    public void facadesAnswerAMissingActivity() {
        initAndWait();

        assertEquals(Arrays.asList(
                "onAdLoadFailed[2002, Invalid Activity!]",
                "onAdLoadFailed[2002, Invalid Activity!]",
                "onLoadedFailed[-1, activity and blockId won'n be null]",
                "onAdsFailure[ERROR_CUSTOM, Invalid Args!]",
                "onAdFailed[2002, Invalid Activity!]",
                "onAdFailed[2002, Invalid Activity!]",
                "onAdFailed[2002, Invalid Activity!]"), loadEveryFacade(null));
    }

    /**
     * express-1: its first supplier's class is missing, the second loads; express-2: the adapter
     * fails with type -1; native-1 is configured for another ad type.
     */
    @Test
    public void expressLoadUsesTheConfiguredAdapterAndResendsItsEvents() {
        initAndWait();
        final List<ExpressNativeAdData> loaded = new ArrayList<>();
        final List<String> failures = new ArrayList<>();
        MGExpressAd.ExpressAdLoadCallback callback = new MGExpressAd.ExpressAdLoadCallback() {
            @Override
            public void onAdLoaded(List<ExpressNativeAdData> dataList) {
                loaded.addAll(dataList);
            }

            @Override
            public void onAdFailed(int code, String message) {
                failures.add(code + " " + message);
            }
        };

        new MGExpressAdImpl(activity, new AdSlot("express-1"), callback).load();
        new MGExpressAdImpl(activity, new AdSlot("express-2"), callback).load();
        new MGExpressAdImpl(activity, new AdSlot("native-1"), callback).load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        assertEquals(Arrays.asList("4001 Invalid arguments.",
                "2004 No adapter available for block native-1"), failures);

        loaded.get(0).render();
        String query = "&appId=test-app&version=5.2.1.0";
        List<String> expected = Arrays.asList(
                "/report?adType=express&event=62&blockId=express-1" + query,
                "/report?adType=express&event=63&blockId=express-1" + query,
                "/report?adType=express&event=62&blockId=express-2" + query,
                "/report?adType=express&event=62&blockId=native-1" + query,
                "/report?adType=express&event=64&blockId=express-1" + query,
                "/report?adType=express&event=05&blockId=express-1&dspId=Alliance&dspVersion=1.0"
                        + "&thirdBlockId=alliance-express" + query);
        await(() -> server.reports().size() >= expected.size());
        assertEquals(expected, server.reports());
    }

    /**
     * Loads every facade, in the order banner, interstitial, video, splash, native, express, feed,
     * and returns the callback calls that come back.
     */
    private List<String> loadEveryFacade(Activity activity) {
        List<String> calls = new ArrayList<>();
        new MGBannerAdImpl(activity, new AdSlot("banner-1"), record(MGBannerAd.BannerAdCallback.class, calls)).load();
        new MGInterstitialAdImpl(activity, "insert-1", record(MGInterstitialAd.InterstitialCallback.class, calls)).load();
        new MGVideoAdImpl(activity, "video-1", record(MGVideoAd.VideoCallback.class, calls)).load();
        new MGSplashImpl(activity, "splash-1", null, null, record(MGSplashAd.SplashCallback.class, calls)).loadAndShow();
        new MGNativeImpl(activity, new AdSlot("native-1"), record(MGNativeAd.NativeAdLoadCallback.class, calls)).load();
        new MGExpressAdImpl(activity, new AdSlot("express-1"), record(MGExpressAd.ExpressAdLoadCallback.class, calls)).load();
        new MGFeedAdImpl(activity, new FeedAdParams("feed-1", 640, 360), record(MGFeedAd.FeedADLoadCallback.class, calls)).load();
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    /**
     * A callback that writes each call as "method[arguments]" into calls.
     */
    private static <T> T record(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args == null ? new Object[0] : args));
                    return null;
                }));
    }

    private void initAndWait() {
        ValreTixAdSDK.init(activity, "test-app");
        await(ValreTixAdSDK::isSdkReady);
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
