package com.valretix.adutil.network;

import com.valretix.common.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GET requests of the aggregator (configuration, reports, interstitial materials), one after
 * another on a background thread.
 */
public final class HttpHelper {

    private static final String TAG = "ValretixAds_Http";
    private static final int TIMEOUT_MILLIS = 10000;

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "valretix-http");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Receives the body of an answer with status 200, on the background thread.
     */
    public interface Callback {
        void onResponse(String body) throws Exception;
    }

    /**
     * Receives the bytes of an answer with status 200, or null for a failed request, on the
     * background thread.
     */
    public interface BytesCallback {
        void onResponse(byte[] body) throws Exception;
    }

    private HttpHelper() {}

    /**
     * Queues a GET of url. callback may be null; failures and other statuses are only logged.
     */
    public static void get(String url, final Callback callback) {
        getBytes(url, body -> {
            if (body != null && callback != null) {
                callback.onResponse(new String(body, "UTF-8"));
            }
        });
    }

    /**
     * Queues a GET of url; failures and other statuses are logged and answered with null.
     */
    public static void getBytes(final String url, final BytesCallback callback) {
        sExecutor.execute(() -> {
            byte[] body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                try {
                    int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        LogUtil.w(TAG, "GET " + url + " answered " + status);
                    } else {
                        body = read(connection.getInputStream());
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                LogUtil.w(TAG, "GET " + url + " failed: " + e);
            }
            try {
                callback.onResponse(body);
            } catch (Exception e) {
                LogUtil.w(TAG, "Answer of " + url + " not handled: " + e);
            }
        });
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
