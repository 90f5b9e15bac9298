/*
 * Checks that `AdRequester` sends both kinds of error to `onFailure`. A server error is passed on
 * with the server's code, here 400 for a request with no slot. A failed connection is passed on as
 * `ErrorCode.NETWORK_ERROR`.
 */
package com.calsator.libs.request;

import static org.junit.Assert.assertEquals;

import com.calsator.libs.AppContextHolder;
import com.calsator.libs.ServerRule;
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
    public void serverAndNetworkErrorsGoToOnFailure() throws Exception {
        Answer noSlot = new Answer();
        // A null slot must come back from the server as code 400.
        AdRequester.getInstance().requestVideoAd(null, "p", noSlot);
        ServerRule.await(() -> noSlot.done);
        assertEquals(400, noSlot.code);

        // Re-initializing with port 1 on the loopback address makes the connection fail, so the
        // next request must report `NETWORK_ERROR`.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1");
        Answer down = new Answer();
        AdRequester.getInstance().requestAd("splash-1", null, down);
        ServerRule.await(() -> down.done);
        assertEquals(ErrorCode.NETWORK_ERROR.getCode(), down.code);
    }

    /**
     * Records a request's outcome. `done` is volatile because the callback can run on another
     * thread than the waiting test. `code` is written before `done`, so a test that sees `done`
     * also sees the code.
     */
    private static class Answer implements AdRequestCallback {
        volatile boolean done;
        int code;

        @Override
        public void onSuccess(int requestType, String body) {
            done = true;
        }

        @Override
        public void onFailure(int requestType, int errorCode, String msg) {
            code = errorCode;
            done = true;
        }
    }
}
