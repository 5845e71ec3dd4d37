/*
 * Keeps the paused state of PixelQueueProcessor.requeueWithRetry, carrying the QueueItem, the
 * attempt number, the retry limit and a count across suspensions; invokeSuspend stores the
 * delivered value and calls requeueWithRetry again with this object.
 */
package analytics.queue;

import ru.x5.media.data.pixel.PixelQueueProcessor;
import ru.x5.media.data.pixel.QueueItem;

/** Suspend state of PixelQueueProcessor.requeueWithRetry. */
public final class PixelQueueContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PixelQueueProcessor processor;
    public Object result;
    public int label;
    public int maxRetries;
    public int count;
    public QueueItem item;
    public int attempt;

    public PixelQueueContinuation(PixelQueueProcessor processor, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, while the low bits hold the suspension point.
        label |= Integer.MIN_VALUE;
        return processor.requeueWithRetry(null, 0, this);
    }
}
