/*
 * Suspended-call frame for NoSentPixelLocalDataSourceImpl.enqueue, keeping the mutex, the
 * PixelTask and an int while the call waits. On resume it records the value and calls enqueue
 * again with itself.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl;
import ru.x5.media.data.pixel.PixelTask;
import semaphore.Mutex;

public final class EnqueueNoSentContinuation extends InterceptingContinuation {
    public final NoSentPixelLocalDataSourceImpl impl;

    public Mutex mutex;

    public int label;

    public int savedCount;

    public Object result;

    public PixelTask task;

    public EnqueueNoSentContinuation(final NoSentPixelLocalDataSourceImpl impl, Continuation completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit distinguishes a resume of this frame from a new call.
        this.label = Integer.MIN_VALUE | this.label;
        return impl.enqueue(null, this);
    }
}
