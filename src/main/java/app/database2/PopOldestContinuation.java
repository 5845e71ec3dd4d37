/*
 * Suspended-call frame for SqliteEventQueueDataSource.popOldest, keeping the mutex and an int
 * across suspension. On resume, invokeSuspend stores the value and calls popOldest again with this
 * frame.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;
import semaphore.Mutex;

public final class PopOldestContinuation extends InterceptingContinuation {
    public int savedIndex;

    public Mutex mutex;

    public final SqliteEventQueueDataSource source;

    public int label;

    public Object result;

    public PopOldestContinuation(final SqliteEventQueueDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the resume, so popOldest continues from label.
        this.label = Integer.MIN_VALUE | this.label;
        return source.popOldest(this);
    }
}
