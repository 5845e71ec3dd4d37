/*
 * Suspension state for a call to owner.a with a first argument of 0; when resumed, it keeps the
 * incoming value and re-enters that call with itself.
 */
package feedback;

public final class ObserveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final androidx.room.m owner;
    public Object result;
    public int resultCode;
    public androidx.room.m flow;

    public ObserveContinuation(androidx.room.m owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of resultCode marks this re-entry as a resumption rather than a fresh call.
        this.resultCode |= Integer.MIN_VALUE;
        return this.owner.a(0, this);
    }
}
