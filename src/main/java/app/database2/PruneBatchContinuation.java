/*
 * Suspended-call frame for SqliteEventQueueDataSource.pruneIfNeeded. It holds the mutex, a Boolean
 * and three ints across suspension. On resume, invokeSuspend stores the value and calls
 * pruneIfNeeded again with this frame.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;
import semaphore.Mutex;

public final class PruneBatchContinuation extends InterceptingContinuation {
    public int savedCount;

    public Mutex mutex;

    public Boolean savedFlag;

    public int savedLimit;

    public int label;

    public final SqliteEventQueueDataSource source;

    public int savedOffset;

    public Object result;

    public PruneBatchContinuation(final SqliteEventQueueDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so pruneIfNeeded continues from label.
        this.label = Integer.MIN_VALUE | this.label;
        return source.pruneIfNeeded(0, 0, null, this);
    }
}
