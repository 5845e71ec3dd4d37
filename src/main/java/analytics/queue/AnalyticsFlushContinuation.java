/*
 * Keeps the paused state of AnalyticsQueueController.prune, including the int count carried across
 * a suspension; invokeSuspend records the delivered value and calls prune again with this object.
 */
package analytics.queue;

import ru.x5.media.analytics.domain.controller.AnalyticsQueueController;

/** Suspend state of AnalyticsQueueController.prune. */
public final class AnalyticsFlushContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AnalyticsQueueController controller;
    public Object result;
    public int label;
    public int count;

    public AnalyticsFlushContinuation(AnalyticsQueueController controller, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption; the remaining bits still name the step reached.
        label |= Integer.MIN_VALUE;
        return controller.prune(0, this);
    }
}
