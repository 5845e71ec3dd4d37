/*
 * Keeps the paused state of AnalyticsQueueController.drainPriority$analytics_release, carrying a
 * count, the attempt number, a BackoffState, the queueState object and the two scheduling flags
 * across suspensions; invokeSuspend records the delivered value and re-enters that method with
 * this object.
 */
package analytics.queue;

import ru.x5.media.analytics.data.pixel.BackoffState;
import ru.x5.media.analytics.domain.controller.AnalyticsQueueController;

/** Suspend state of AnalyticsQueueController.drainPriority. */
public final class DrainPriorityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AnalyticsQueueController controller;
    public Object result;
    public int label;
    public int count;
    public pq.a_2 queueState;
    public BackoffState backoff;
    public int attempt;

    public DrainPriorityContinuation(AnalyticsQueueController controller, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption; the low bits keep the step that was reached.
        label |= Integer.MIN_VALUE;
        return controller.drainPriority$analytics_release(0, false, this);
    }
    public boolean scheduled;
    public boolean scheduleMore;
}
