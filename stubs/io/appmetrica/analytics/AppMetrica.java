// Stand-in for the AppMetrica SDK, which no registry here serves: events are kept and logged on this device, nothing is sent.
package io.appmetrica.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The AppMetrica reporter, kept on this device: reported events and errors go to the log and to a
 * bounded in-memory list (events()); the install's uuid is made once and kept in preferences.
 */
public final class AppMetrica {
    private static final String TAG = "AppMetrica";
    private static final String PREFS = "appmetrica_local";
    private static final String KEY_UUID = "uuid";
    private static final int MAX_EVENTS = 500;

    private static final List<String> EVENTS = new ArrayList<>();
    private static volatile AppMetricaConfig config;
    private static volatile String userProfileId;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig appMetricaConfig) {
        config = appMetricaConfig;
        uuid(context);
        Log.i(TAG, "activated");
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Map<String, Object> copy = attributes == null ? Collections.emptyMap() : new LinkedHashMap<>(attributes);
        keep("event " + eventName + " " + copy);
    }

    public static void reportError(String message, Throwable error) {
        keep("error " + message + (error == null ? "" : " " + error));
        Log.w(TAG, message, error);
    }

    public static void setUserProfileID(String profileId) {
        userProfileId = profileId;
        Log.d(TAG, "user profile id " + (profileId == null ? "cleared" : "set"));
    }

    public static void requestStartupParams(Context context, StartupParamsCallback callback, List<String> params) {
        callback.onReceive(new StartupParamsCallback.Result(uuid(context)));
    }

    /** The events and errors reported since the process started, oldest first. */
    public static List<String> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    private static void keep(String line) {
        synchronized (EVENTS) {
            if (EVENTS.size() == MAX_EVENTS) EVENTS.remove(0);
            EVENTS.add(line);
        }
        Log.d(TAG, line);
    }

    private static synchronized String uuid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
