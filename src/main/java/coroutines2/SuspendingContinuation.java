/*
 * Continuation that re-enters owner.resume after a suspension, passing itself so the work
 * continues from the saved label.
 */
package coroutines2;

public final class SuspendingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final Breadcrumb owner;
    public Object result;
    public int label;

    public SuspendingContinuation(Breadcrumb owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the Kotlin convention that marks this continuation as being
        // resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
