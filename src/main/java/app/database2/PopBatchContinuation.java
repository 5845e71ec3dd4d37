/*
 * Suspended-call frame for SqliteEventQueueDataSource.popBatch, keeping the mutex, a Boolean and
 * three ints while the call waits. On resume it records the value and re-enters popBatch with
 * itself.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;
import semaphore.Mutex;

public final class PopBatchContinuation extends InterceptingContinuation {
    public int savedCount;

    public Mutex mutex;

    public int savedLimit, savedOffset;

    public final SqliteEventQueueDataSource source;

    public Boolean savedFlag;

    public int label;

    public Object result;

    public PopBatchContinuation(final SqliteEventQueueDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells popBatch that this frame is resuming, not starting a call.
        this.label = Integer.MIN_VALUE | this.label;
        return source.popBatch(0, 0, null, this);
    }
}
