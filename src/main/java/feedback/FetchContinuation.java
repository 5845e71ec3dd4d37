/*
 * Suspension state for a call to owner.c; when resumed, it stores the incoming value and re-enters
 * that call with itself.
 */
package feedback;

import r1.k_2;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resultCode;
    public final k_2 owner;

    public FetchContinuation(k_2 owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this entry as a resumption, not a first call.
        this.resultCode |= Integer.MIN_VALUE;
        return this.owner.c(this);
    }
}
