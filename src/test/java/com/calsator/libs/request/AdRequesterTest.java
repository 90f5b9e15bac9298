package com.calsator.libs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.calsator.libs.AppContextHolder;
import com.calsator.libs.ServerRule;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequesterTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void answersTheSlotsAdsOnTheMainThread() throws Exception {
        Answer banner = new Answer();
        Answer none = new Answer();
        AdRequester.getInstance().requestBannerAd("banner-1", null, 320, 50, banner);
        AdRequester.getInstance().requestNativeAd("no-such-slot", "p", 0, 0, none);

        ServerRule.await(() -> banner.done && none.done);
        assertEquals(2, banner.type);
        assertTrue(banner.onMainThread);
        FlashBean ad = FlashBean.parseList(banner.body).get(0);
        assertEquals(rule.server.address() + "/media/ad.png", ad.getImageUrl());
        assertTrue(FlashBean.parseList(none.body).isEmpty());
    }

    @Test
    public void serverAndNetworkErrorsGoToOnFailure() throws Exception {
        Answer noSlot = new Answer();
        AdRequester.getInstance().requestVideoAd(null, "p", noSlot);
        ServerRule.await(() -> noSlot.done);
        assertEquals(400, noSlot.code);

        AppContextHolder.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1");
        Answer down = new Answer();
        AdRequester.getInstance().requestAd("splash-1", null, down);
        ServerRule.await(() -> down.done);
        assertEquals(ErrorCode.NETWORK_ERROR.getCode(), down.code);
    }

    private static class Answer implements AdRequestCallback {
        volatile boolean done;
        boolean onMainThread;
        int type;
        int code;
        String body;

        @Override
        public void onSuccess(int requestType, String body) {
            type = requestType;
            this.body = body;
            finish();
        }

        @Override
        public void onFailure(int requestType, int errorCode, String msg) {
            type = requestType;
            code = errorCode;
            finish();
        }

        private void finish() {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }
}
