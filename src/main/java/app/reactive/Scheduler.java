/*
 * Base scheduler that gets a new worker from createWorker for each task. One-shot tasks are
 * wrapped in ScheduledRunnable and periodic ones in CancellableTask, and the wrapper is returned
 * as the handle. DRIFT_TOLERANCE_NANOS, fixed at class load, is how far PeriodicTask lets the
 * clock move before it restarts its schedule.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

import no.j_2;

public abstract class Scheduler {
    public static final long DRIFT_TOLERANCE_NANOS;

    public abstract Worker2 createWorker();

    public fo.b_2 scheduleDirect(Runnable run) {
        // A zero delay schedules the task for as soon as the worker can run it.
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    public fo.b_2 schedule(Runnable run, long delay, TimeUnit unit) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        Worker2 worker = createWorker();
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(run, worker);
        worker.schedule(scheduledRunnable, delay, unit);
        return scheduledRunnable;
    }

    /**
     * Delay and period are in milliseconds, because Worker2.schedulePeriodically reads them that
     * way.
     */
    public fo.b_2 schedulePeriodicallyDirect(j_2 run, long delay, long period) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Worker2 worker = createWorker();
        CancellableTask cancellableTask = new CancellableTask(run, worker);
        fo.b_2 schedulePeriodically = worker.schedulePeriodically(cancellableTask, delay, period);
        // If the worker returns the io.b_2.INSTANCE sentinel, that value is passed back instead of
        // the wrapper.
        if (schedulePeriodically == io.b_2.INSTANCE) {
            return schedulePeriodically;
        }
        return cancellableTask;
    }

    // Drift tolerance is read from system properties, 15 minutes by default.
    static {
        long longValue = Long.getLong("rx3.scheduler.drift-tolerance", 15L).longValue();
        String property = System.getProperty("rx3.scheduler.drift-tolerance-unit", "minutes");
        // Any unit other than seconds or milliseconds counts as minutes; e.g. 15 with unit seconds
        // gives 15,000,000,000 ns.
        DRIFT_TOLERANCE_NANOS = "seconds".equalsIgnoreCase(property) ? TimeUnit.SECONDS.toNanos(longValue) : "milliseconds".equalsIgnoreCase(property) ? TimeUnit.MILLISECONDS.toNanos(longValue) : TimeUnit.MINUTES.toNanos(longValue);
    }
}
