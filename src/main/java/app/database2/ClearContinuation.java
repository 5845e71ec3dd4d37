/*
 * Suspended-call frame for SqliteEventQueueDataSource.clear, keeping a mutex and an int while
 * clear waits. On resume, invokeSuspend stores the value in result and calls clear again with this
 * frame.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;
import semaphore.Mutex;

public final class ClearContinuation extends InterceptingContinuation {
    public int savedIndex;

    public final SqliteEventQueueDataSource source;

    public int label;

    public Object result;

    public Mutex mutex;

    public ClearContinuation(final SqliteEventQueueDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so clear continues from this frame's state.
        this.label = Integer.MIN_VALUE | this.label;
        return source.clear(this);
    }
}
