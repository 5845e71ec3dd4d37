/*
 * Suspended-call frame for BackoffStoreImpl.bumpFailure. Its fields hold the retry policy and the
 * int and long values kept while the call waits. invokeSuspend re-enters bumpFailure with this
 * frame so the work continues from label.
 */
package app.database2;

import app.coroutine.InterceptingContinuation;
import coroutines.Continuation;
import ru.x5.media.data.datasource.local.BackoffStoreImpl;
import ru.x5.media.data.network.retrypolicy.RetryPolicy;

public final class BumpFailureContinuation extends InterceptingContinuation {
    public final BackoffStoreImpl impl;

    public int savedInt;

    public RetryPolicy retryPolicy;

    public long savedLong2;

    public long savedLong1;

    public int label;

    public Object result;

    public BumpFailureContinuation(final BackoffStoreImpl impl, Continuation completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed rather than as a fresh call.
        this.label = Integer.MIN_VALUE | this.label;
        return impl.bumpFailure(0L, null, this);
    }
}
