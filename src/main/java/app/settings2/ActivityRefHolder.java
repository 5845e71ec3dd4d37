package app.settings2;

import java.lang.ref.WeakReference;

import messaging.TimerStatus;

/**
 * The reference sits in a static field, so all callers share one slot; being weak, it lets the
 * target be collected.
 */
public final class ActivityRefHolder {

    public static final ActivityRefHolder INSTANCE = new ActivityRefHolder();
    public static final int POOL_SIZE = 8;
    private static WeakReference<TimerStatus> activityRef;

    private ActivityRefHolder() {
    }

    public final WeakReference<TimerStatus> getActivityRef() {
        return activityRef;
    }

    public final void setActivityRef(WeakReference<TimerStatus> ref) {
        activityRef = ref;
    }
}
