/*
 * Checks that every loader fails at once when the SDK has no server address. The rule starts the
 * server and sets its address; the test then initialises again with null. Banner, flash, native
 * and video loaders are each loaded, and a splash loader is built. The shared Calls must then hold
 * five identical SDK_NOT_INIT failures.
 */
package com.calsator.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.FrameLayout;

import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.open.BannerAdLoader;
import com.calsator.libs.open.FlashAdLoader;
import com.calsator.libs.open.NativeAdLoader;
import com.calsator.libs.open.SplashAdLoader;
import com.calsator.libs.open.VideoAdLoader;
import com.calsator.libs.sdks.SdkChecker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppContextHolderTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void withoutTheServerAddressEveryLoaderReportsSdkNotInitAtOnce() {
        assertNull(SdkChecker.check());

        FrameLayout container = ServerRule.container();
        Context activity = container.getContext();
        // Initialising again with null replaces the server address that ServerRule's before() set.
        AppContextHolder.init(activity, null);
        Calls calls = new Calls();
        new BannerAdLoader(activity, "banner-1", "p", calls, true, 320, 50).load();
        new FlashAdLoader(activity, "flash-1", "p", calls).load();
        new NativeAdLoader(activity, "native-small", "p", calls).load();
        new VideoAdLoader(activity, "video-1", "p", calls).load();
        // The splash loader has no load() call here; building it is enough to make it report.
        new SplashAdLoader(activity, container, "splash-1", "p", calls);
        // Checked right away with no await, so each loader must report its failure inside the
        // call.
        assertEquals(Collections.nCopies(5, "failed " + ErrorCode.SDK_NOT_INIT.getCode()), calls.list);
    }
}
