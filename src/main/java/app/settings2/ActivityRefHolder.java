/*
 * Process-wide holder for a weak reference to the current ComponentActivity, read and replaced
 * through static accessors.
 */
package app.settings2;

import java.lang.ref.WeakReference;

import androidx.activity.ComponentActivity;

public final class ActivityRefHolder {

    public static final ActivityRefHolder INSTANCE = new ActivityRefHolder();
    public static final int POOL_SIZE = 8;
    /**
     * Starts null until setActivityRef is called; a WeakReference does not keep the activity
     * alive.
     */
    private static WeakReference<ComponentActivity> activityRef;

    private ActivityRefHolder() {
    }

    public static WeakReference<ComponentActivity> getActivityRef() {
        return activityRef;
    }

    public static void setActivityRef(WeakReference<ComponentActivity> ref) {
        activityRef = ref;
    }
}
