/*
 * Holds the collaborators for delayed work: a work manager wrapper, a main-thread handler and a
 * work launcher. It also holds a map that the constructor creates empty. No behaviour beyond
 * construction is defined here.
 */
package app.scheduler;

import java.util.HashMap;

import app.work.Logger;
import app.work.WorkLauncher;
import mainthread.MainThreadHandler;

public final class DelayedWorkTracker {

    /**
     * Log tag built once by Logger.tagWithPrefix and shared by all instances.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final WorkManagerWrapper workManager;
    public final MainThreadHandler clock;
    public final WorkLauncher workLauncher;
    public final HashMap pendingRunnables;

    public DelayedWorkTracker(
            WorkManagerWrapper workManager,
            MainThreadHandler clock,
            WorkLauncher workLauncher) {
        this.workManager = workManager;
        this.clock = clock;
        this.workLauncher = workLauncher;
        this.pendingRunnables = new HashMap<>();
    }
}
