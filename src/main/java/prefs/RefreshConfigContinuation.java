/*
 * Resumable frame for Author.refreshConfig: each resume stores the result and re-enters that
 * method with this frame.
 */
package prefs;

public final class RefreshConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final Author owner;
    public Object result;
    public int label;

    public RefreshConfigContinuation(Author author, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = author;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume, so refreshConfig continues from its saved step.
        this.label |= Integer.MIN_VALUE;
        // The result is returned as is, with no wrapping.
        return owner.refreshConfig(this);
    }
}
