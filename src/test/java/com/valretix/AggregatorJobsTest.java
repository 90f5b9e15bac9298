/*
 * Drives each ad facade (banner, splash, interstitial, rewarded video, native, express and feed)
 * end to end under Robolectric, after AggregatorRule has started the SDK against its StubServer.
 * Each test first triggers one error case, such as a show before load, an empty id, a null
 * activity or an unknown block, then loads, shows, clicks and closes. It compares the callback
 * strings recorded in calls, in their exact order. It then checks the server's reports, either as
 * full URLs or as event codes with DSP ids through assertEvents. Asynchronous steps are waited for
 * with await, and work already posted is run with idle; calls and loaded are shared by every
 * recorded callback of a test, so the positions in them follow the order of delivery.
 */
package com.valretix;

import static com.valretix.AggregatorRule.await;
import static com.valretix.AggregatorRule.find;
import static com.valretix.AggregatorRule.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valretix.ads.api.AdSize;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.ads.api.NativeData;
import com.valretix.ads.widget.NativeAdContainer;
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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each kind of ad through its facade against the Baidu and Kuaishou stand-ins, each with its first
 * error case; the reports are checked with each kind.
 */
@RunWith(RobolectricTestRunner.class)
public class AggregatorJobsTest {

    @Rule
    public final AggregatorRule rule = new AggregatorRule();
    /**
     * This is the rule's own list object, so clearing it empties the record that every recorded
     * callback writes to.
     */
    private final List<String> calls = rule.calls;
    private FrameLayout container;

    @Before
    public void setUp() {
        // setUp waits until isSdkReady holds, so every facade below loads against an initialised
        // SDK.
        rule.initAndWait();
        container = new FrameLayout(rule.activity);
        // Making the container the content view puts ad views into the window, so find() can reach
        // them by text and an attached AdView gets onAttachedToWindow.
        rule.activity.setContentView(container);
    }

    /** The banner, and its reports in full: every report with its block id, DSP and versions. */
    @Test
    public void bannerLoadsShowsAndReports() {
        MGBannerAdImpl banner = new MGBannerAdImpl(rule.activity, new AdSlot("banner-1"),
                rule.record(MGBannerAd.BannerAdCallback.class));
        // Showing before load is the error case that puts onAdError[2002, ...] first in calls.
        banner.show(container);
        banner.load();
        // Two calls here are the error and onAdLoaded.
        await(() -> calls.size() == 2);
        assertTrue(banner.isValid());
        // Attaching the loaded AdView makes its onAttachedToWindow post onAdShow, which gives the
        // third call, onAdDisplay.
        banner.show(container);
        await(() -> calls.size() == 3);
        // find() searches the whole window for the first view showing this text; the AdView's
        // click listener passes its loaded ad to onAdClick.
        rule.find("百度横幅").performClick();
        banner.destroy();
        idle();

        assertEquals(Arrays.asList("onAdError[2002, No AD ready.]", "onAdLoaded[]", "onAdDisplay[]",
                "onAdClicked[]", "onAdClose[]"), calls);
        // After destroy and idle, the ad's view is gone from the window.
        assertNull(rule.find("百度横幅"));
        // Media reports carry only the block, the app id and the version; platform reports also
        // carry the DSP, its version and the third-party block id.
        String media = "/report?adType=banner&event=%s&blockId=banner-1&appId=test-app&version=5.2.1.0";
        String platform = "/report?adType=banner&event=%s&blockId=banner-1&dspId=Baidu&dspVersion=5.87"
                + "&thirdBlockId=baidu-banner&appId=test-app&version=5.2.1.0";
        List<String> expected = Arrays.asList(String.format(media, "64"), String.format(media, "62"),
                String.format(platform, "03"), String.format(media, "63"), String.format(media, "64"),
                String.format(platform, "14"), String.format(platform, "05"), String.format(platform, "06"));
        // Reports reach the server asynchronously, so the test waits for the expected count before
        // comparing the whole ordered list.
        await(() -> rule.server.reports().size() == expected.size());
        assertEquals(expected, rule.server.reports());
    }

    /** The app's skip view ends the splash ad. */
    @Test
    public void splashShowsUntilSkipped() {
        MGSplashAd.SplashCallback callback = rule.record(MGSplashAd.SplashCallback.class);
        // The empty block id with no skip view gives the onAdsFailure[ERROR_CUSTOM, Invalid Args!]
        // entry.
        new MGSplashImpl(rule.activity, "", container, null, callback).loadAndShow();
        TextView skip = new TextView(rule.activity);
        new MGSplashImpl(rule.activity, "splash-1", container, skip, callback).loadAndShow();
        // Three calls are the failure, onAdsReady and onAdsPresent.
        await(() -> calls.size() == 3);
        rule.find("百度开屏").performClick();
        // The skip view, not a timer, ends the ad: it yields onAdsDismissed and leaves the
        // container with no children.
        skip.performClick();
        idle();

        assertEquals(Arrays.asList("onAdsFailure[ERROR_CUSTOM, Invalid Args!]", "onAdsReady[]",
                "onAdsPresent[]", "onAdsClick[]", "onAdsDismissed[]"), calls);
        assertEquals(0, container.getChildCount());
        rule.assertEvents("62 63 64 04/Baidu 14/Baidu 05/Baidu 06/Baidu 07/Baidu");
    }

    /** The Baidu native ad's material is cached at load and shown over the activity. */
    @Test
    public void interstitialShowsTheCachedAd() {
        MGInterstitialAdImpl ad = new MGInterstitialAdImpl(rule.activity, "insert-1",
                rule.record(MGInterstitialAd.InterstitialCallback.class));
        // Showing before load gives onAdError[2002, didn't call load()!].
        ad.show();
        ad.load();
        await(() -> calls.size() == 2);
        assertTrue(ad.isValid());
        ad.show();
        // idle runs the posted display work before the ad's view is searched for.
        idle();
        rule.find("百度插屏").performClick();
        // The close view is found by its text; clicking it gives onAdDismissed and removes the ad
        // from the window.
        rule.find("关闭").performClick();
        idle();

        assertEquals(Arrays.asList("onAdError[2002, didn't call load()!]", "onAdLoaded[]", "onAdDisplayed[]",
                "onAdClicked[]", "onAdDismissed[]"), calls);
        assertNull(rule.find("百度插屏"));
        rule.assertEvents("62 03/Baidu 04/Baidu 63 64 05/Baidu 06/Baidu 07/Baidu");
    }

    /**
     * The rewarded video through Kuaishou and Kuaishou_V2; video-1's first supplier, Baidu, has no
     * video adapter class and is skipped.
     */
    @Test
    public void rewardedVideoPlaysAndRewards() {
        for (String blockId : new String[]{"video-1", "video-2"}) {
            // calls is cleared for each block, but the server's reports accumulate, so the
            // expected events are the same sequence twice.
            calls.clear();
            MGVideoAdImpl video = new MGVideoAdImpl(rule.activity, blockId, rule.record(MGVideoAd.VideoCallback.class));
            video.show();
            video.load();
            await(() -> calls.size() == 2);
            video.show();
            idle();
            rule.find("快手激励视频").performClick();
            // Advancing the main looper clock by 5 s runs work posted with a delay up to then;
            // onReward[true] is expected before onClose.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            rule.find("关闭").performClick();
            idle();

            assertEquals(Arrays.asList("onPlayFailed[1020, please call load() first]", "onLoaded[]", "onPlay[]",
                    "onClick[]", "onReward[true]", "onClose[]"), calls);
        }
        String events = "62 03/Kuaishou 04/Kuaishou 63 64 14/Kuaishou 05/Kuaishou 06/Kuaishou 08/Kuaishou 07/Kuaishou";
        rule.assertEvents(events + " " + events);
    }

    /** The loaded ad's materials, and its binding to the app's views. */
    @Test
    public void fixedNativeBindsToTheAppsViews() {
        // A null activity gives onAdFailed[2002, Invalid Activity!] and passes no list, so nothing
        // is added to loaded.
        new MGNativeImpl(null, new AdSlot("native-1"), rule.record(MGNativeAd.NativeAdLoadCallback.class)).load();
        new MGNativeImpl(rule.activity, new AdSlot("native-1"), rule.record(MGNativeAd.NativeAdLoadCallback.class)).load();
        await(() -> calls.size() == 2);
        // Index 0 is the first ad of the only list that has been delivered.
        NativeData data = (NativeData) rule.loaded.get(0);
        assertEquals("百度原生", data.getTitle());
        // The image URL is expected to start with the running server's address.
        assertEquals(rule.server.address() + "/media/ad.png", data.getImageUrl());
        NativeAdContainer adContainer = new NativeAdContainer(rule.activity);
        TextView action = new TextView(rule.activity);
        adContainer.addView(action);
        container.addView(adContainer);
        // The action view is the only click view, so clicking it gives onClick after the onShow
        // that idle delivers.
        data.bindAdToView(adContainer, Collections.singletonList(action), Collections.emptyList(),
                rule.record(MGNativeAd.NativeAdInteractCallback.class));
        idle();
        action.performClick();

        assertEquals(Arrays.asList("onAdFailed[2002, Invalid Activity!]", "onAdLoaded[1 ads]", "onShow[]",
                "onClick[]"), calls);
        rule.assertEvents("62 03/Baidu 04/Baidu 64 05/Baidu 06/Baidu");
    }

    /**
     * The express ad; express-2's supplier names no third-party block, and native-1 is configured
     * for another ad type.
     */
    @Test
    public void expressRendersItsOwnView() {
        MGExpressAd.ExpressAdLoadCallback callback = rule.record(MGExpressAd.ExpressAdLoadCallback.class);
        // express-2 gives onAdFailed[4001, Invalid arguments.], and native-1 then gives 2004 for
        // its other ad type.
        new MGExpressAdImpl(rule.activity, new AdSlot("express-2"), callback).load();
        new MGExpressAdImpl(rule.activity, new AdSlot("native-1"), callback).load();
        // Only this slot has an AdSize, and its 640 width is checked on the rendered view.
        new MGExpressAdImpl(rule.activity, new AdSlot("express-1", new AdSize(640, 360)), callback).load();
        await(() -> calls.size() == 3);
        ExpressNativeAdData data = (ExpressNativeAdData) rule.loaded.get(0);
        data.setNativeAdInteractionListener(rule.record(MGExpressAd.ExpressAdInteractCallback.class));
        data.render();
        container.addView(data.getExpressNativeAdView());
        idle();
        rule.find("百度模板").performClick();

        assertEquals(Arrays.asList("onAdFailed[4001, Invalid arguments.]",
                "onAdFailed[2004, No adapter available for block native-1]", "onAdLoaded[1 ads]",
                "onShow[]", "onClick[]"), calls);
        assertEquals(640, data.getExpressNativeAdView().getLayoutParams().width);
        // Each of the three load attempts, the failing ones included, adds one 62 event.
        rule.assertEvents("62 62 62 03/Baidu 04/Baidu 63 64 05/Baidu 06/Baidu");
    }

    /**
     * The feed through the three Baidu feeds: plain (Baidu), video (Baidu_V2) and portrait video
     * (Baidu_V3); two ads registered at once, each with its own callback, and a tap on the first.
     */
    @Test
    public void feedsShowInTheAppsViews() {
        // An empty block id gives onAdFailed[2004, No adapter available for block ].
        new MGFeedAdImpl(rule.activity, new FeedAdParams("", 640, 360), rule.record(MGFeedAd.FeedADLoadCallback.class)).load();
        // Running the failure now keeps it first in calls, ahead of every feed's callbacks.
        idle();
        for (String blockId : new String[]{"feed-1", "feed-2", "feed-3"}) {
            // The count is taken before each load, so the wait needs exactly one more call, the
            // loaded list.
            int called = calls.size();
            new MGFeedAdImpl(rule.activity, new FeedAdParams(blockId, 640, 360),
                    rule.record(MGFeedAd.FeedADLoadCallback.class)).load();
            await(() -> calls.size() == called + 1);
            List<FrameLayout> images = new ArrayList<>();
            List<TextView> actions = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                // Each feed delivers two ads, so they are the last two items of loaded; with 4
                // items, i = 0 and 1 read indices 2 and 3.
                MGFeedData data = (MGFeedData) rule.loaded.get(rule.loaded.size() - 2 + i);
                FrameLayout item = new FrameLayout(rule.activity);
                images.add(new FrameLayout(rule.activity));
                actions.add(new TextView(rule.activity));
                item.addView(images.get(i));
                item.addView(actions.get(i));
                container.addView(item);
                // The "#i " name prefix tells apart the two ads' interaction callbacks in the
                // shared calls.
                data.registerView(item, images.get(i), Collections.singletonList(actions.get(i)),
                        Collections.<View>emptyList(), rule.record(MGFeedAd.FeedADInteractCallback.class, "#" + i + " "));
            }
            idle();
            // The second ad's title must appear inside its own image container.
            assertNotNull(find(images.get(1), ((MGFeedData) rule.loaded.get(rule.loaded.size() - 1)).getTitle()));
            // The plain feed takes clicks on the image container, the video feeds on the click views.
            actions.get(0).performClick();
            // Both views are clicked, yet each feed expects only one "#0 onClick[]".
            images.get(0).performClick();
        }

        // Each of the three feeds adds these four calls, in this order.
        List<String> each = Arrays.asList("onAdLoaded[2 ads]", "#0 onShow[]", "#1 onShow[]", "#0 onClick[]");
        List<String> expected = new ArrayList<>(Collections.singletonList("onAdFailed[2004, No adapter available for block ]"));
        for (int feed = 0; feed < 3; feed++) {
            expected.addAll(each);
        }
        assertEquals(expected, calls);
        // The first 62 belongs to the failed empty-block load; each feed then adds one 03, one 04
        // and one 63, and a 64 and a 14 per ad.
        rule.assertEvents("62 62 03/Baidu 04/Baidu 63 64 14/Baidu 64 14/Baidu 05/Baidu 05/Baidu 06/Baidu"
                + " 62 03/Baidu_V2 04/Baidu_V2 63 64 14/Baidu_V2 64 14/Baidu_V2 05/Baidu_V2 05/Baidu_V2 06/Baidu_V2"
                + " 62 03/Baidu_V3 04/Baidu_V3 63 64 14/Baidu_V3 64 14/Baidu_V3 05/Baidu_V3 05/Baidu_V3 06/Baidu_V3");
    }
}
