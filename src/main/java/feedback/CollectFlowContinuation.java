/*
 * Suspension state for a call to flow.emit; when resumed, it records the incoming value and
 * re-enters emit with itself as the continuation.
 */
package feedback;

public final class CollectFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final androidx.room.m flow;
    public Object result;
    public int resultCode;

    public CollectFlowContinuation(androidx.room.m flow, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit marks the call as a resumption rather than a fresh start.
        this.resultCode |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
