/*
 * A Runnable that holds a source and two long times; when run, it posts an a1_2 of kind 3 that
 * wraps this task to X of the o1_2 reached through source.d.
 */
package analytics.bridge;

import analytics.bridge.a1_2;
import analytics.bridge.d4_2;
import analytics.bridge.o1_2;
import analytics.bridge.q1_2;

import java.util.Objects;

public final class DeferredRefreshTask implements Runnable {
    public final qe.e_2 source;
    public final long time;
    public final long elapsedTime;

    public DeferredRefreshTask(qe.e_2 source, long time, long elapsedTime) {
        // A null source fails at construction rather than later inside run.
        Objects.requireNonNull(source);
        this.source = source;
        this.time = time;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public final void run() {
        o1_2 scheduler = ((q1_2) ((d4_2) source.d).b).h;
        q1_2.l(scheduler);
        scheduler.X(new a1_2(3, this));
    }
}
