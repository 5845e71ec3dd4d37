/*
 * Suspended-call frame for NoSentPixelLocalDataSourceImpl.pruneIfNeeded, keeping the mutex and two
 * ints across suspension. On resume it records the value and re-enters pruneIfNeeded with itself.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl;
import semaphore.Mutex;

public final class PruneNoSentContinuation extends InterceptingContinuation {
    public int savedIndex;

    public final NoSentPixelLocalDataSourceImpl impl;

    public int savedCount;

    public Mutex mutex;

    public int label;

    public Object result;

    public PruneNoSentContinuation(final NoSentPixelLocalDataSourceImpl impl, Continuation completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit separates a resume of this frame from a new call.
        this.label = Integer.MIN_VALUE | this.label;
        return impl.pruneIfNeeded(0, this);
    }
}
