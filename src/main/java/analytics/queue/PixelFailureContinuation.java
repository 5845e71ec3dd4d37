/*
 * Keeps the paused state of handleSendFailure in PixelQueueProcessor, holding the QueueItem and a
 * long timestamp across a suspension; it re-enters through the static accessor, which takes the
 * processor as its first argument.
 */
package analytics.queue;

import ru.x5.media.data.pixel.PixelQueueProcessor;
import ru.x5.media.data.pixel.QueueItem;

/** Suspend state of PixelQueueProcessor.handleSendFailure. */
public final class PixelFailureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PixelQueueProcessor processor;
    public Object result;
    public int label;

    public PixelFailureContinuation(PixelQueueProcessor processor, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags that this state is being resumed; the lower bits keep the step.
        label |= Integer.MIN_VALUE;
        return PixelQueueProcessor._access$handleSendFailure(processor, null, 0L, this);
    }
    public long timestamp;
    public QueueItem item;
}
