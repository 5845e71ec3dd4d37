/*
 * Suspended-call frame for SqliteEventQueueDataSource.size, keeping the mutex and an int while
 * size waits. On resume, invokeSuspend records the value and calls size with this frame.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;
import semaphore.Mutex;

public final class SizeContinuation extends InterceptingContinuation {
    public int savedIndex;

    public final SqliteEventQueueDataSource source;

    public Mutex mutex;

    public int label;

    public Object result;

    public SizeContinuation(final SqliteEventQueueDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so size continues from label.
        this.label = Integer.MIN_VALUE | this.label;
        return source.size(this);
    }
}
