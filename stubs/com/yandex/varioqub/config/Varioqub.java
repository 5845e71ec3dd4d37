// Stand-in for the Varioqub remote-config SDK, which no registry here serves: the values come from the API server's stand-in (stubs/recipeserver, VarioqubRoutes) on this machine.
package com.yandex.varioqub.config;

import android.util.Log;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

/**
 * Remote config values by key. The app calls only getValue, so the first ask fetches the values
 * (on a thread of its own, the caller waiting a few seconds at most: the callers are the main
 * thread's); while no fetch has succeeded every key is unset and the next ask fetches again.
 */
public final class Varioqub {
    private static final String URL = "https://varioqub.example/values";
    private static final long WAIT_SECONDS = 5;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().callTimeout(WAIT_SECONDS, TimeUnit.SECONDS).build();

    /** The fetched values (key to the value's raw string), or null while no fetch has succeeded. */
    private static Map<String, String> values;

    private Varioqub() {
    }

    /** The value of key, or null when the config has none. */
    public static VarioqubValue getValue(String key) {
        Map<String, String> fetched = fetched();
        String value = fetched == null ? null : fetched.get(key);
        return value == null ? null : new VarioqubValue(value);
    }

    private static synchronized Map<String, String> fetched() {
        if (values == null) {
            FutureTask<Map<String, String>> fetch = new FutureTask<>(Varioqub::fetch);
            Thread thread = new Thread(fetch, "varioqub-fetch");
            thread.setDaemon(true);
            thread.start();
            try {
                values = fetch.get(WAIT_SECONDS, TimeUnit.SECONDS);
            } catch (Exception e) {
                fetch.cancel(true);
                Log.w("Varioqub", "no values fetched", e);
            }
        }
        return values;
    }

    /** The server answers a JSON object: each key with its value's raw string. */
    private static Map<String, String> fetch() throws Exception {
        try (Response response = CLIENT.newCall(new Request.Builder().url(URL).build()).execute()) {
            if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
            JSONObject body = new JSONObject(response.body().string());
            Map<String, String> out = new HashMap<>();
            for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                String key = keys.next();
                out.put(key, body.getString(key));
            }
            return out;
        }
    }
}
