package com.calsator.libs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Starts the stand-in ad server on a free port, initialises the SDK with its address, and stops
 * the server after the test.
 */
public class ServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Exception {
        server = StubServer.start(0);
        AppContextHolder.init(RuntimeEnvironment.getApplication(), server.address());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Idles the main looper, with short sleeps for the background threads, until the condition
     * holds (at most 5 s).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
