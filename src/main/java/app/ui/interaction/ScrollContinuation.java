package app.ui.interaction;

/**
 * Continuation that stores the delivered result, sets the sign bit of label to mark a resumption,
 * and re-enters owner.b with itself.
 */
public final class ScrollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long velocity;
    public Object result;
    public int label;
    public final b0.k_2 owner;

    public ScrollContinuation(b0.k_2 owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(0L, null, this);
    }
}
