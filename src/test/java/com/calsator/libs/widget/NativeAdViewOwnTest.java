package com.calsator.libs.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

    @Test
    public void requestedAdFillsItsTemplateAndReportsTheImages() throws Exception {
        FrameLayout container = ServerRule.container();
        NativeAdViewOwn view = new NativeAdViewOwn(container.getContext(), null);
        container.addView(view);
        Images images = new Images();
        view.setListener(images);

        AdRequester.getInstance().requestNativeAd("native-three", "p", 0, 0, view);
        ServerRule.await(() -> images.list.size() == 2);
        assertEquals(Arrays.asList("shown", "images 5: 3 loaded"), images.list);
        for (int id : new int[] {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3}) {
            assertNotNull(((ImageView) view.findViewById(id)).getDrawable());
        }
        rule.awaitReports("native-three", "show");

        images.list.clear();
        AdRequester.getInstance().requestNativeAd("no-such-slot", "p", 0, 0, view);
        ServerRule.await(() -> !images.list.isEmpty());
        assertEquals(Arrays.asList("failed 1002"), images.list);
    }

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
