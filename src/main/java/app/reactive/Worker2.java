/*
 * Abstract worker that implements fo.b_2 itself; subclasses supply the delayed schedule. execute
 * runs a command with no delay, and schedulePeriodically starts a self-rescheduling PeriodicTask.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

import no.n_2;

public abstract class Worker2 implements fo.b_2 {
    public abstract fo.b_2 schedule(Runnable run, long delay, TimeUnit unit);

    public void execute(n_2 command) {
        schedule(command, 0L, TimeUnit.NANOSECONDS);
    }

    public final fo.b_2 schedulePeriodically(Runnable run, long delay, long period) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        fo.d_2 first = new fo.d_2();
        fo.d_2 sequential = new fo.d_2();
        // sequential starts out pointing at first, which is given the first handle; each later
        // PeriodicTask run passes its new handle to io.a_2.c with sequential.
        sequential.lazySet(first);
        long periodNanos = timeUnit.toNanos(period);
        long nowNanos = TimeUnit.NANOSECONDS.convert(System.currentTimeMillis(), timeUnit);
        // Wall-clock nanoseconds: a 200 ms delay at time N gives start N + 200,000,000.
        long startNanos = timeUnit.toNanos(delay) + nowNanos;
        fo.b_2 schedule = schedule(new PeriodicTask(this, startNanos, run, nowNanos, sequential, periodNanos), delay, timeUnit);
        // The sentinel is returned as is, and the first handle is left unset.
        if (schedule == io.b_2.INSTANCE) {
            return schedule;
        }
        io.a_2.c(first, schedule);
        return sequential;
    }
}
