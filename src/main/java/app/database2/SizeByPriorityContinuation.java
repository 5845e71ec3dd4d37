/*
 * Suspended-call frame for SqliteEventQueueDataSource.sizeByPriority. It holds the mutex, a
 * Boolean and two ints across suspension. On resume, invokeSuspend stores the value and calls
 * sizeByPriority again with this frame.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;
import semaphore.Mutex;

public final class SizeByPriorityContinuation extends InterceptingContinuation {
    public int savedIndex;

    public int savedLimit;

    public Boolean savedFlag;

    public Mutex mutex;

    public final SqliteEventQueueDataSource source;

    public int label;

    public Object result;

    public SizeByPriorityContinuation(final SqliteEventQueueDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so sizeByPriority continues from label.
        this.label = Integer.MIN_VALUE | this.label;
        return source.sizeByPriority(0, null, this);
    }
}
