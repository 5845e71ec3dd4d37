/*
 * Keeps the paused state of AnalyticsQueueController.forceSend, holding the PixelTask and an
 * attempt number across a suspension; resuming stores the delivered value and calls forceSend
 * again with this object.
 */
package analytics.queue;

import ru.x5.media.analytics.data.pixel.PixelTask;
import ru.x5.media.analytics.domain.controller.AnalyticsQueueController;

/** Suspend state of AnalyticsQueueController.forceSend. */
public final class ForceSendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AnalyticsQueueController controller;
    public Object result;
    public int label;

    public ForceSendContinuation(AnalyticsQueueController controller, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, and the low bits still record where execution paused.
        label |= Integer.MIN_VALUE;
        return controller.forceSend(null, this);
    }
    public int attempt;
    public PixelTask task;
}
