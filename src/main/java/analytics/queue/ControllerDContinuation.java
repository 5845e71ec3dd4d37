/*
 * Keeps the paused state of AnalyticsQueueController.scheduleBackoffJob, plus the int savedInt
 * that outlives a suspension; resuming stores the delivered value and calls scheduleBackoffJob
 * again with this object.
 */
package analytics.queue;

import ru.x5.media.analytics.domain.controller.AnalyticsQueueController;

/** Suspend state of AnalyticsQueueController.scheduleBackoffJob. */
public final class ControllerDContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AnalyticsQueueController controller;
    public Object result;
    public int label;
    public int savedInt;

    public ControllerDContinuation(AnalyticsQueueController controller, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, and the low bits keep the suspension point.
        label |= Integer.MIN_VALUE;
        return controller.scheduleBackoffJob(0, this);
    }
}
