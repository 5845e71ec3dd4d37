/*
 * Suspended-call frame for SqliteEventQueueDataSource.withLock, keeping one Object field across
 * suspension. On resume, invokeSuspend records the value and calls withLock again with this frame.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;

public final class SqliteDelegateContinuation extends InterceptingContinuation {
    public final SqliteEventQueueDataSource source;

    public Object lock;

    public int label;

    public Object result;

    public SqliteDelegateContinuation(final SqliteEventQueueDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells withLock that this frame is being resumed.
        this.label = Integer.MIN_VALUE | this.label;
        return source.withLock(null, null, this);
    }
}
