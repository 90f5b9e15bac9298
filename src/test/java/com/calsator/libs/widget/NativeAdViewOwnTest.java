/*
 * Tests `NativeAdViewOwn` as its own ad request callback. `requestThreePictures` adds a new view
 * to a container, sets the recording listener, and requests a slot. It waits for "shown" and then
 * the images callback, which reports three loaded images. The tests check the three picture views,
 * an ad with four image URLs keeping all of them, the failure code for an unknown slot, and that a
 * view never attached to a window can be garbage collected.
 */
package com.calsator.libs.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calsator.libs.Calls;
import com.calsator.libs.R;
import com.calsator.libs.ServerRule;
import com.calsator.libs.open.NativeAdImageListener;
import com.calsator.libs.request.AdRequester;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewOwnTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private final Images images = new Images();
    /**
     * Set by `requestThreePictures` for each test.
     */
    private NativeAdViewOwn view;

    @Test
    public void requestedAdFillsItsTemplateAndReportsTheImages() throws Exception {
        requestThreePictures("native-three");
        for (int id : new int[] {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3}) {
            assertNotNull(((ImageView) view.findViewById(id)).getDrawable());
        }
        rule.awaitReports("native-three", "show");

        images.list.clear();
        // The view itself is passed as the request callback; its failure reaches the listener as
        // "failed 1002".
        AdRequester.getInstance().requestNativeAd("no-such-slot", "p", 0, 0, view);
        ServerRule.await(() -> !images.list.isEmpty());
        assertEquals(Arrays.asList("failed 1002"), images.list);
    }

    @Test
    public void threePictureAdWithMoreUrlsReportsItsThreeImagesAndKeepsItsUrls() throws Exception {
        requestThreePictures("native-four");
        // native-four has four image URLs; the images callback still reports three loaded, but the
        // bean must keep all four.
        assertEquals(4, view.bean.imageUrls.size());
    }

    @Test
    public void aViewThatNeverJoinsAWindowIsNotKept() throws Exception {
        // Only a weak reference is held, so the object can go only if nothing inside the SDK keeps
        // the unattached view.
        WeakReference<NativeAdViewOwn> unattached = new WeakReference<>(new NativeAdViewOwn(ServerRule.container().getContext(), null));
        // Up to 50 rounds of GC with a 10 ms pause, stopping as soon as the view is cleared.
        for (int i = 0; i < 50 && unattached.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(unattached.get());
    }

    /**
     * Requests the slot's three-picture ad into a new view in a container and waits for its images.
     */
    private void requestThreePictures(String slot) throws Exception {
        FrameLayout container = ServerRule.container();
        view = new NativeAdViewOwn(container.getContext(), null);
        container.addView(view);
        view.setListener(images);
        AdRequester.getInstance().requestNativeAd(slot, "p", 0, 0, view);
        // Two callbacks are expected: "shown" first, then the images callback with three loaded
        // images.
        ServerRule.await(() -> images.list.size() == 2);
        assertEquals(Arrays.asList("shown", "images 5: 3 loaded"), images.list);
    }

    /**
     * Records image callbacks as short strings in the same list as the other callbacks, so the
     * order of all of them can be compared.
     */
    private static class Images extends Calls implements NativeAdImageListener {

        @Override
        public void onIconLoaded(int index, Drawable icon, List<String> failUrls) {
            list.add("icon " + index + ": " + failUrls.size() + " failed");
        }

        @Override
        public void onImagesLoaded(int index, WeakReference<List<Drawable>> images, List<String> succsUrls, List<String> failUrls) {
            list.add("images " + index + ": " + succsUrls.size() + " loaded");
        }
    }
}
