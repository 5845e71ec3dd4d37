/*
 * Suspended-call frame for NoSentPixelLocalDataSourceImpl.clear, keeping a mutex and an int across
 * suspension. On resume, invokeSuspend records the incoming value and calls clear again with this
 * frame.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl;
import semaphore.Mutex;

public final class ClearNoSentContinuation extends InterceptingContinuation {
    public final NoSentPixelLocalDataSourceImpl impl;

    public Mutex mutex;

    public int savedIndex;

    public int label;

    public Object result;

    public ClearNoSentContinuation(final NoSentPixelLocalDataSourceImpl impl, Continuation completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit tells clear that this frame is being resumed.
        this.label = Integer.MIN_VALUE | this.label;
        return impl.clear(this);
    }
}
