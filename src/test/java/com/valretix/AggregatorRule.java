package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.valretix.core.ClientProperties;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * For the aggregator's tests: starts the stand-in server on a free port, points the aggregator at
 * it and builds an activity; records the facades' callbacks; waits for asynchronous work.
 */
public class AggregatorRule extends ExternalResource {

    public StubServer server;
    public Activity activity;
    /**
     * Every call of a record() callback, as "method[arguments]"; a list argument is written as
     * "n ads", and its items are added to loaded.
     */
    public final List<String> calls = new ArrayList<>();
    public final List<Object> loaded = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        server = StubServer.start(0);
        ClientProperties.sServerAddress = server.address();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public void initAndWait() {
        ValreTixAdSDK.init(activity, "test-app");
        await(ValreTixAdSDK::isSdkReady);
        assertTrue(ValreTixAdSDK.isSdkReady());
    }

    public <T> T record(Class<T> type) {
        return record(type, "");
    }

    /**
     * As record(type), with each call written after the given name.
     */
    public <T> T record(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    List<Object> written = new ArrayList<>();
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof List) {
                            loaded.addAll((List<?>) arg);
                            arg = ((List<?>) arg).size() + " ads";
                        }
                        written.add(arg);
                    }
                    calls.add(name + method.getName() + written);
                    return null;
                }));
    }

    /**
     * The first view of the activity's window that shows text, or null.
     */
    public View find(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    public static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Waits for the reports the server receives to be, in order, the expected ones, each written as
     * its event and, for a platform's report, "/" and its DSP id.
     */
    public void assertEvents(String expected) {
        await(() -> expected.equals(events()));
        assertEquals(expected, events());
    }

    private String events() {
        StringBuilder events = new StringBuilder();
        for (String report : server.reports()) {
            Uri uri = Uri.parse("http://stub" + report);
            String dspId = uri.getQueryParameter("dspId");
            events.append(events.length() == 0 ? "" : " ").append(uri.getQueryParameter("event"))
                    .append(dspId == null ? "" : "/" + dspId);
        }
        return events.toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper, with short sleeps for the background threads, until the condition
     * holds or 5 s have passed.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
