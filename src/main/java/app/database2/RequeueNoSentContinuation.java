/*
 * Suspended-call frame for NoSentPixelLocalDataSourceImpl.requeueIncrementRetry, keeping the
 * QueueItem, the mutex and an int across suspension. On resume it records the value and re-enters
 * the method with itself.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl;
import ru.x5.media.data.pixel.QueueItem;
import semaphore.Mutex;

public final class RequeueNoSentContinuation extends InterceptingContinuation {
    public QueueItem item;

    public final NoSentPixelLocalDataSourceImpl impl;

    public Mutex mutex;

    public int label;

    public int savedCount;

    public Object result;

    public RequeueNoSentContinuation(final NoSentPixelLocalDataSourceImpl impl, Continuation completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the callee that this frame is resuming, not starting.
        this.label = Integer.MIN_VALUE | this.label;
        return impl.requeueIncrementRetry(null, this);
    }
}
