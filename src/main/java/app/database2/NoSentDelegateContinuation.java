/*
 * Suspended-call frame for NoSentPixelLocalDataSourceImpl.safeCall. It keeps one Object field
 * across suspension. On resume, invokeSuspend saves the value and re-enters safeCall with this
 * frame.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl;

public final class NoSentDelegateContinuation extends InterceptingContinuation {
    public final NoSentPixelLocalDataSourceImpl impl;

    public int label;

    public Object lock;

    public Object result;

    public NoSentDelegateContinuation(final NoSentPixelLocalDataSourceImpl impl, Continuation completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resumed, so safeCall continues from label.
        this.label = Integer.MIN_VALUE | this.label;
        return impl.safeCall(null, null, this);
    }
}
