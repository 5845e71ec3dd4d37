/*
 * Contract for one call that receives a VideoCoverEvent with its store, the current Activity and
 * an analytics tracker.
 */
package app.flow.callback;

import android.app.Activity;

import ugc.analytics.UgcAnalyticsTracker;

public interface Launcher {
    public void start(VideoCoverEvent event, VideoCoverStore store, Activity activity, UgcAnalyticsTracker tracker);
}
