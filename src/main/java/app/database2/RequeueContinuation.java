/*
 * Suspended-call frame for SqliteEventQueueDataSource.requeueIncrementRetry. It holds the
 * QueueItem, the mutex and an int while the call waits. On resume, invokeSuspend stores the value
 * and calls requeueIncrementRetry with this frame.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;
import ru.x5.media.analytics.data.pixel.QueueItem;
import semaphore.Mutex;

public final class RequeueContinuation extends InterceptingContinuation {
    public int savedCount;

    public final SqliteEventQueueDataSource source;

    public QueueItem item;

    public Mutex mutex;

    public int label;

    public Object result;

    public RequeueContinuation(final SqliteEventQueueDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so requeueIncrementRetry continues from label.
        this.label = Integer.MIN_VALUE | this.label;
        return source.requeueIncrementRetry(null, this);
    }
}
