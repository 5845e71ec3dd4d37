/*
 * Keeps the paused state of AnalyticsQueueController.getMutex, holding an int, a force flag and
 * the queueState object across a suspension; resuming stores the delivered value and calls
 * getMutex again with this object.
 */
package analytics.queue;

import ru.x5.media.analytics.domain.controller.AnalyticsQueueController;

/** Suspend state of AnalyticsQueueController.getMutex. */
public final class PriorityFlushContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AnalyticsQueueController controller;
    public Object result;
    public int label;
    public int savedInt;

    public PriorityFlushContinuation(AnalyticsQueueController controller, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption; the low bits keep the step reached.
        label |= Integer.MIN_VALUE;
        return controller.getMutex(0, false, this);
    }
    public boolean force;
    public pq.a_2 queueState;
}
