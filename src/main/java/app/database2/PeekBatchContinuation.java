package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;
import semaphore.Mutex;

public final class PeekBatchContinuation extends InterceptingContinuation {
    public final SqliteEventQueueDataSource source;

    public int label;

    public int savedLimit;

    public int savedCount;

    public int savedOffset;

    public Mutex mutex;

    public Boolean savedFlag;

    public Object result;

    public PeekBatchContinuation(final SqliteEventQueueDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so peekBatch continues from label instead of starting over.
        this.label = Integer.MIN_VALUE | this.label;
        return source.peekBatch(0, 0, null, this);
    }
}
