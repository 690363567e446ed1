/*
 * Fetches a token for the stored uuid on one background thread and writes it to shared
 * preferences, together with the fetch time in milliseconds. getNetTokenLocked only queues a fetch
 * and returns at once. fetch makes the HTTP GET, parses the JSON reply and saves both values, and
 * read drains the response body for it. Callers read the token from preferences under TOKEN once
 * the queued fetch has finished.
 */
package com.jalterel.cash.api;

import android.content.Context;
import android.util.Log;

import com.jalterel.llds.Constant;
import com.jalterel.llds.MyApp;
import com.jalterel.llds.R;
import com.jalterel.llds.util.SharedPreferencesUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the cash token of the stored user ("uuid") from the cash server and keeps it, with the
 * time of the fetch under Constant.TOKEN_CACHE_TIME.
 */
public class TokenLoader {

    private static final String TAG = "TokenLoader";
    /**
     * Key of the token both in the server's JSON reply and in preferences.
     */
    public static final String TOKEN = "token";
    private static final TokenLoader instance = new TokenLoader();

    /** Fetches run off the main thread, one at a time. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TokenLoader getInstance() {
        return instance;
    }

    /**
     * Can be called from any thread. A call made while a fetch runs waits behind it, so each call
     * makes its own request, in order. The context is the application, so the queued task holds no
     * activity.
     */
    public void getNetTokenLocked() {
        final Context context = MyApp.getApp();
        executor.execute(() -> fetch(context));
    }

    /** A failed fetch is logged and the old token stays. */
    private void fetch(Context context) {
        HttpURLConnection connection = null;
        try {
            // When no uuid is stored this gives the empty string, and the request still goes out
            // with an empty uuid parameter.
            String uuid = (String) SharedPreferencesUtil.getData(context, "uuid", "");
            // The uuid is URL-encoded so that characters such as & or spaces cannot break the
            // query.
            URL url = new URL(context.getString(R.string.cash_server_url) + "?uuid=" + URLEncoder.encode(uuid, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            // Connecting and reading each give up after 5 seconds; the timeout ends in the catch
            // below.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status other than 200 becomes an exception, so the catch handles it like a
            // network failure and nothing is saved.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // A reply with no token field throws a JSONException, which is also caught, so the
            // token and the time are only ever saved together.
            String token = new JSONObject(read(connection.getInputStream())).getString(TOKEN);
            SharedPreferencesUtil.saveData(context, TOKEN, token);
            // Passed as a Long, so SharedPreferencesUtil stores it with putLong.
            SharedPreferencesUtil.saveData(context, Constant.TOKEN_CACHE_TIME, System.currentTimeMillis());
        } catch (Exception e) {
            Log.w(TAG, "token fetch failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end and decodes it as UTF-8; try-with-resources closes the stream
     * even when reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
