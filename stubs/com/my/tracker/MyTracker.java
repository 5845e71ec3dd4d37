// Stand-in for the MyTracker SDK, which no registry here serves: events are kept and logged on this device, nothing is sent.
package com.my.tracker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The tracker, kept on this device: tracked events go to the log and a bounded in-memory list
 * (events()); the instance id is made once and kept in preferences. With no attribution service,
 * no attribution is ever delivered and no tracking link is resolved.
 */
public final class MyTracker {
    private static final String TAG = "MyTracker";
    private static final String PREFS = "mytracker_local";
    private static final String KEY_INSTANCE_ID = "instance_id";
    private static final int MAX_EVENTS = 500;

    private static final MyTrackerParams PARAMS = new MyTrackerParams();
    private static final MyTrackerConfig CONFIG = new MyTrackerConfig();
    private static final List<String> EVENTS = new ArrayList<>();
    private static volatile AttributionListener attributionListener;

    private MyTracker() {
    }

    /** Told the attribution of the install. */
    public interface AttributionListener {
        void onReceiveAttribution(MyTrackerAttribution attribution);
    }

    public static MyTrackerParams getTrackerParams() {
        return PARAMS;
    }

    public static MyTrackerConfig getTrackerConfig() {
        return CONFIG;
    }

    public static void setAttributionListener(AttributionListener listener) {
        attributionListener = listener;
    }

    public static void initTracker(String sdkKey, Application application) {
        getInstanceId(application);
        Log.i(TAG, "initialized");
    }

    public static String getInstanceId(Context context) {
        synchronized (MyTracker.class) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_INSTANCE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_INSTANCE_ID, id).apply();
            }
            return id;
        }
    }

    public static void trackEvent(String name, Map<String, String> eventParams) {
        Map<String, String> copy = eventParams == null ? Collections.emptyMap() : new LinkedHashMap<>(eventParams);
        String line = "event " + name + " " + copy;
        synchronized (EVENTS) {
            if (EVENTS.size() == MAX_EVENTS) EVENTS.remove(0);
            EVENTS.add(line);
        }
        Log.d(TAG, line);
    }

    /** The tracking link's deep link, if the intent came through one; none can be resolved here. */
    public static String handleDeeplink(Intent intent) {
        return null;
    }

    /** The events tracked since the process started, oldest first. */
    public static List<String> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
