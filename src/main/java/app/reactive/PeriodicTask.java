/*
 * Runs an action, then reschedules itself on the worker for the next tick. Each new handle is
 * handed to io.a_2.c with the shared sequential reference, which Worker2.schedulePeriodically
 * returns to the caller. The start time, run count and last clock reading carry over between runs,
 * so each tick is start + count × period rather than the previous run time plus the period.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

public final class PeriodicTask implements Runnable {
    public final Object action;
    public long count;
    public long lastNowNanoseconds;
    public final long periodInNanoseconds;
    public final fo.d_2 sequential;
    public final Worker2 scheduler;
    public long startInNanoseconds;

    @Override
    public void run() {
        ((Runnable) this.action).run();
        // Once the sequential reference holds DISPOSED, the chain stops here; this run's action
        // has already executed.
        if (((fo.b_2) this.sequential.get()) == io.a_2.DISPOSED) {
            return;
        }
        Worker2 worker = this.scheduler;
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        long now = timeUnit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        long driftTolerance = Scheduler.DRIFT_TOLERANCE_NANOS;
        long lastNow = this.lastNowNanoseconds;
        long period = this.periodInNanoseconds;
        long nextTick = now + driftTolerance;
        // When the clock moved outside the tolerated drift, restart the schedule from now.
        if (nextTick < lastNow || now >= lastNow + period + driftTolerance) {
            long nextStart = now + period;
            long newCount = this.count + 1;
            this.count = newCount;
            // Moves start back so that start + count × period equals now + period; e.g. now 1000,
            // period 100, count becoming 3 gives start 800.
            this.startInNanoseconds = nextStart - (period * newCount);
            nextTick = nextStart;
        } else {
            long start = this.startInNanoseconds;
            long newCount = this.count + 1;
            this.count = newCount;
            // Usual case: start 500, period 100 and count 4 give tick 900, however late this run
            // began.
            nextTick = (newCount * period) + start;
        }
        this.lastNowNanoseconds = now;
        // The delay is relative to the clock reading taken above.
        io.a_2.c(this.sequential, worker.schedule(this, nextTick - now, timeUnit));
    }

    public PeriodicTask(Worker2 worker, long startInNanoseconds, Runnable runnable, long lastNowNanoseconds, fo.d_2 sequential, long periodInNanoseconds) {
        this.scheduler = worker;
        this.action = runnable;
        this.sequential = sequential;
        this.periodInNanoseconds = periodInNanoseconds;
        this.lastNowNanoseconds = lastNowNanoseconds;
        this.startInNanoseconds = startInNanoseconds;
    }
}
