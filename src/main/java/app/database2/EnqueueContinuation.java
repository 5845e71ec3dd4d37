/*
 * Suspended-call frame for SqliteEventQueueDataSource.enqueue, holding the mutex, the PixelTask, a
 * boolean and an int across suspension. invokeSuspend stores the resumed value and re-enters
 * enqueue with this frame.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource;
import ru.x5.media.analytics.data.pixel.PixelTask;
import semaphore.Mutex;

public final class EnqueueContinuation extends InterceptingContinuation {
    public int savedIndex;

    public Mutex mutex;

    public final SqliteEventQueueDataSource source;

    public int label;

    public Object result;

    public boolean savedFlag;

    public PixelTask task;

    public EnqueueContinuation(final SqliteEventQueueDataSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so enqueue takes its state from this frame and its label.
        this.label = Integer.MIN_VALUE | this.label;
        return source.enqueue(null, false, this);
    }
}
