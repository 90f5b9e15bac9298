package server;

import android.os.Handler;
import android.os.Looper;

import com.valretix.core.ClientProperties;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in support shared by the Baidu and Kuaishou ad SDK stand-ins (not part of either SDK): asks
 * the stand-in server for the ads of a placement, GET {address}/placement?sdk=&id=, where address is
 * the one the app has set in ClientProperties.sServerAddress. Answers on the main thread, never
 * from within the call.
 */
public final class PlacementClient {

    public interface Callback {
        /**
         * ads: at least one.
         */
        void onLoad(List<JSONObject> ads);

        /**
         * status: the server's answer (404: no such placement; 204: the placement has no ad), or -1
         * when it could not be asked.
         */
        void onFail(int status, String message);
    }

    private PlacementClient() {}

    public static void fetch(final String sdk, final String id, final Callback callback) {
        new Thread(() -> {
            final List<JSONObject> ads = new ArrayList<>();
            int status;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(ClientProperties.sServerAddress
                        + "/placement?sdk=" + sdk + "&id=" + URLEncoder.encode(id, "UTF-8")).openConnection();
                status = connection.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        for (int i = 0; i < array.length(); i++) {
                            ads.add(array.getJSONObject(i));
                        }
                    }
                    if (ads.isEmpty()) {
                        status = HttpURLConnection.HTTP_NO_CONTENT;
                    }
                }
            } catch (Exception e) {
                status = -1;
            }
            final int answer = status;
            post(() -> {
                if (answer == HttpURLConnection.HTTP_OK) {
                    callback.onLoad(ads);
                } else {
                    callback.onFail(answer, "placement " + sdk + "/" + id + ": " + answer);
                }
            });
        }, "stub-placement").start();
    }

    /**
     * Runs a stand-in's callback on the main thread, after the current call has returned.
     */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
