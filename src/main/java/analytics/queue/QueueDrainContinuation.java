/*
 * Keeps the paused state of QueueDrainProcessor.drainPriority, which has many suspension points.
 * The fields carry its place in the queue and item lists, its retry counters and limits, its
 * timing values, its configuration and its retry policy from one step to the next. invokeSuspend
 * stores the delivered value and re-enters drainPriority with this object.
 */
package analytics.queue;

import java.util.Iterator;
import java.util.List;

import ru.x5.media.analytics.data.retrypolicy.RetryPolicy;
import ru.x5.media.analytics.domain.controller.QueueDrainProcessor;
import ru.x5.media.analytics.model.QueueConfig;

/** Suspend state of QueueDrainProcessor.drainPriority. */
public final class QueueDrainContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final QueueDrainProcessor processor;
    public Object result;
    public int label;
    public FilterItem outerState;

    public QueueDrainContinuation(QueueDrainProcessor processor, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption; the low bits keep which step was reached.
        label |= Integer.MIN_VALUE;
        return processor.drainPriority(0, false, this);
    }
    public Iterator iterator;
    public java.util.List queue;
    public int priority;
    public int maxAttempts;
    public boolean hasMore;
    public int batchIndex;
    public QueueConfig config;
    public List items;
    public int attempt;
    public RetryPolicy retryPolicy;
    public int batchSize;
    public String key;
    public int retryCount;
    public long elapsed;
    public long startTime;
}
