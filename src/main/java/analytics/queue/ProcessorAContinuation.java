/*
 * Keeps the paused state of QueueDrainProcessor.resolveRetryPolicy; invokeSuspend stores the value
 * delivered on resumption and calls resolveRetryPolicy again with this object.
 */
package analytics.queue;

import ru.x5.media.analytics.domain.controller.QueueDrainProcessor;

/** Suspend state of QueueDrainProcessor.resolveRetryPolicy. */
public final class ProcessorAContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final QueueDrainProcessor processor;
    public Object result;
    public int label;

    public ProcessorAContinuation(QueueDrainProcessor processor, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this state as resumed, and the lower bits name the suspension point.
        label |= Integer.MIN_VALUE;
        return processor.resolveRetryPolicy(0, this);
    }
}
