/*
 * Tests the aggregator SDK's start and the error answers from its seven ad facades. Before the
 * configuration has arrived, each facade must answer "uninitialized" through its own callback
 * method and code. After `initAndWait`, the facades are given a null activity, and each must
 * answer with its invalid-activity or invalid-args error. `loadEveryFacade` loads the facades in a
 * fixed order and returns the callback calls that `AggregatorRule` recorded.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.adutil.network.HttpHelper;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's start, and the facades' answers to a missing activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AggregatorCoreTest {

    /**
     * The message that the banner, interstitial, native, express and feed facades must pass to
     * their failure callbacks before init.
     */
    private static final String UNINITIALIZED =
            "ValreTix SDK uninitialized! Please invoke ValreTixAdSDK.init() first!";

    @Rule
    public final AggregatorRule rule = new AggregatorRule();

    @Test
    public void facadesAnswerUninitializedUntilTheConfigurationHasArrived() throws InterruptedException {
        // "unknown-app" has no configuration on the server, so init never makes the SDK ready.
        ValreTixAdSDK.init(rule.activity, "unknown-app");
        // The aggregator's requests go one after another: once this one is answered, so is the 404.
        CountDownLatch answered = new CountDownLatch(1);
        HttpHelper.getBytes(rule.server.address() + "/config?appId=unknown-app", body -> answered.countDown());
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        // The configuration request has been answered without a configuration, so the SDK must
        // still not be ready.
        assertFalse(ValreTixAdSDK.isSdkReady());

        // One entry per facade in load order; the video facade uses -1 with its own message, and
        // the splash facade reports `ERROR_SDK_INTERNAL`.
        assertEquals(Arrays.asList(
                "onAdLoadFailed[2001, " + UNINITIALIZED + "]",
                "onAdLoadFailed[2001, " + UNINITIALIZED + "]",
                "onLoadedFailed[-1, did nor init ValreTix sdk]",
                "onAdsFailure[ERROR_SDK_INTERNAL, " + UNINITIALIZED + "]",
                "onAdFailed[2001, " + UNINITIALIZED + "]",
                "onAdFailed[2001, " + UNINITIALIZED + "]",
                "onAdFailed[2001, " + UNINITIALIZED + "]"), loadEveryFacade(rule.activity));
        rule.initAndWait();
    }

    @Test
    public void facadesAnswerAMissingActivity() {
        // The SDK is ready first, so each failure below comes from the missing activity and not
        // from init.
        rule.initAndWait();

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
     * Loads every facade, in the order banner, interstitial, video, splash, native, express, feed,
     * and returns the callback calls that come back.
     */
    private List<String> loadEveryFacade(Activity activity) {
        new MGBannerAdImpl(activity, new AdSlot("banner-1"), rule.record(MGBannerAd.BannerAdCallback.class)).load();
        new MGInterstitialAdImpl(activity, "insert-1", rule.record(MGInterstitialAd.InterstitialCallback.class)).load();
        new MGVideoAdImpl(activity, "video-1", rule.record(MGVideoAd.VideoCallback.class)).load();
        // The splash facade is started with `loadAndShow`, and both of its middle arguments are
        // null.
        new MGSplashImpl(activity, "splash-1", null, null, rule.record(MGSplashAd.SplashCallback.class)).loadAndShow();
        new MGNativeImpl(activity, new AdSlot("native-1"), rule.record(MGNativeAd.NativeAdLoadCallback.class)).load();
        new MGExpressAdImpl(activity, new AdSlot("express-1"), rule.record(MGExpressAd.ExpressAdLoadCallback.class)).load();
        new MGFeedAdImpl(activity, new FeedAdParams("feed-1", 640, 360), rule.record(MGFeedAd.FeedADLoadCallback.class)).load();
        // Runs pending main looper work so that callbacks posted by the loads are recorded before
        // the list is returned.
        AggregatorRule.idle();
        return rule.calls;
    }
}
