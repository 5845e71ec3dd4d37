/*
 * Suspended-call frame for NoSentPixelLocalDataSourceImpl.popOldest, holding the mutex and an int
 * while the call waits. On resume it records the value and re-enters popOldest with itself.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl;
import semaphore.Mutex;

public final class PopOldestNoSentContinuation extends InterceptingContinuation {
    public final NoSentPixelLocalDataSourceImpl impl;

    public Mutex mutex;

    public int savedCount;

    public int label;

    public Object result;

    public PopOldestNoSentContinuation(final NoSentPixelLocalDataSourceImpl impl, Continuation completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit marks this frame as being resumed.
        this.label = Integer.MIN_VALUE | this.label;
        return impl.popOldest(this);
    }
}
