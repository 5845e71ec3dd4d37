/*
 * Resumable frame for Breadcrumb.load: each resume records the result and re-enters load with this
 * frame.
 */
package session;

public final class AuthSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final Breadcrumb owner;
    /**
     * Neither stage nor mutex is read or written in this class.
     */
    public Object stage;
    public pq.a_2 mutex;
    public Object value;
    public int label;

    public AuthSessionContinuation(Breadcrumb breadcrumb, kotlin.coroutines.jvm.internal.ContinuationImpl onDone) {
        super(onDone);
        this.owner = breadcrumb;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit on label marks the frame as resumed, so load continues from its saved step.
        this.label |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
