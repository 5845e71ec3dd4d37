/*
 * Keeps the paused state of QueueDrainProcessor.requeueBatches, which can pause partway through
 * its work; the batch list, its iterator and several int counters are held here so that
 * requeueBatches can carry on from the same place when invokeSuspend re-enters it.
 */
package analytics.queue;

import java.util.Iterator;
import java.util.List;

import ru.x5.media.analytics.domain.controller.QueueDrainProcessor;

/** Suspend state of QueueDrainProcessor.requeueBatches. */
public final class DrainLoopContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final QueueDrainProcessor processor;
    public Object result;
    public int label;
    public int size;
    public List batches;
    public Iterator iterator;
    public int count;
    public int limit;
    public int index;

    public DrainLoopContinuation(QueueDrainProcessor processor, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, while the lower bits still record the suspension point.
        label |= Integer.MIN_VALUE;
        return processor.requeueBatches(null, 0, this);
    }
}
