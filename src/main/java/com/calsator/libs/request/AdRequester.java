/*
 * Builds ad URLs from the server address in AppContextHolder and runs each GET on one shared
 * thread pool, handing the result to an AdRequestCallback on the main thread. The five request
 * methods differ only in the type number, the kind value and, for banner, flash and native, the
 * width and height parameters; each goes through requestKind and then fetch. fetch decodes a 200
 * body as UTF-8 and posts onSuccess; any other status or an IOException posts onFailure. Nothing
 * is posted when the callback is null.
 */
package com.calsator.libs.request;

import android.os.Handler;
import android.os.Looper;

import com.calsator.libs.AppContextHolder;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告请求：向广告服务器 GET {address}/ad?kind=&slot=&pos=，在后台线程请求，在主线程回调。
 */
public class AdRequester {

    /**
     * The one instance getInstance hands out, so every request shares the executor below.
     */
    private static final AdRequester INSTANCE = new AdRequester();

    /**
     * A cached pool starts a new thread when none is idle, so concurrent requests do not queue
     * behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static AdRequester getInstance() {
        return INSTANCE;
    }

    public void requestAd(String slotId, String adPosition, AdRequestCallback callback) {
        requestKind(1, "splash", slotId, adPosition, "", callback);
    }

    /**
     * Width and height go in as plain ints, e.g. 320 and 50 give "&w=320&h=50".
     */
    public void requestBannerAd(String slotId, String adPosition, int width, int height, AdRequestCallback callback) {
        requestKind(2, "banner", slotId, adPosition, "&w=" + width + "&h=" + height, callback);
    }

    public void requestFlashAd(String slotId, String adPosition, int width, int height, AdRequestCallback callback) {
        requestKind(3, "flash", slotId, adPosition, "&w=" + width + "&h=" + height, callback);
    }

    public void requestVideoAd(String slotId, String adPosition, AdRequestCallback callback) {
        requestKind(4, "video", slotId, adPosition, "", callback);
    }

    public void requestNativeAd(String slotId, String adPosition, int width, int height, AdRequestCallback callback) {
        requestKind(5, "native", slotId, adPosition, "&w=" + width + "&h=" + height, callback);
    }

    /**
     * GETs any URL off the main thread (reports, click info); a null callback ignores the answer.
     */
    public void get(String url, AdRequestCallback callback) {
        fetch(0, url, callback);
    }

    /**
     * type only travels through to the callback; kind, slot, pos and extra make up the query the
     * server sees.
     */
    private void requestKind(int type, String kind, String slotId, String adPosition, String extra, AdRequestCallback callback) {
        // Example: kind "video", slot "s1" and a null pos give "{address}/ad?kind=video&slot=s1".
        String url = AppContextHolder.getServerAddress() + "/ad?kind=" + kind
                + param("slot", slotId) + param("pos", adPosition) + extra;
        fetch(type, url, callback);
    }

    /**
     * A null value is left out, so the server sees it missing.
     */
    private static String param(String name, String value) {
        return value == null ? "" : "&" + name + "=" + StringUtil.encode(value);
    }

    /**
     * The parameters are final so the anonymous Runnables can capture them.
     */
    private void fetch(final int type, final String url, final AdRequestCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each give up after 10 seconds with a timeout
                    // exception, which is an IOException and lands in the catch below.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // getResponseCode sends the request; a failure to connect also ends up in the
                    // catch.
                    final int status = connection.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        // The body is read on the worker thread, so the main thread only receives
                        // the finished string.
                        final String body = read(connection.getInputStream());
                        post(callback, new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(type, body);
                            }
                        });
                    } else {
                        // Every status except 200, including other 2xx codes, becomes a failure
                        // whose code is the status itself, e.g. 404 with the message "HTTP 404".
                        postFailure(callback, type, status, "HTTP " + status);
                    }
                } catch (IOException e) {
                    // A network error carries the NETWORK_ERROR code and the exception's toString
                    // as the message.
                    postFailure(callback, type, ErrorCode.NETWORK_ERROR.getCode(), String.valueOf(e));
                } finally {
                    if (connection != null) {
                        // Runs after success and failure alike, so the connection is closed on
                        // every path.
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private static void postFailure(final AdRequestCallback callback, final int type, final int code, final String msg) {
        post(callback, new Runnable() {
            @Override
            public void run() {
                callback.onFailure(type, code, msg);
            }
        });
    }

    /**
     * With a null callback nothing is posted, which lets get() send requests whose answers are
     * ignored.
     */
    private static void post(AdRequestCallback callback, Runnable task) {
        if (callback != null) {
            // A Handler on the main Looper runs the task on the main thread, as AdRequestCallback
            // requires.
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /**
     * Reads the whole stream into memory 4 KB at a time and decodes it as UTF-8; the stream is
     * closed even when reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
