/*
 * Keeps the paused state of AnalyticsQueueController.getBatchUrl, so resuming re-enters that
 * method with this object, which holds the delivered result and the step that was reached.
 */
package analytics.queue;

import ru.x5.media.analytics.domain.controller.AnalyticsQueueController;

/** Suspend state of AnalyticsQueueController.getBatchUrl. */
public final class AnalyticsBatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AnalyticsQueueController controller;
    public Object result;
    public int label;

    public AnalyticsBatchContinuation(AnalyticsQueueController controller, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this state as being resumed, while the low bits still hold the
        // suspension point reached.
        label |= Integer.MIN_VALUE;
        return controller.getBatchUrl(0, this);
    }
}
