/*
 * Resumable frame for ReloadSource.reload: each resume records the result and re-enters reload
 * with this frame.
 */
package session;

public final class ReloadSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ReloadSource owner;
    public Object value;
    public int label;
    /**
     * The stage field is not read or written in this class.
     */
    public ReloadSource stage;

    public ReloadSessionContinuation(ReloadSource reloadSource, kotlin.coroutines.jvm.internal.ContinuationImpl onDone) {
        super(onDone);
        this.owner = reloadSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit on label marks the frame as resumed, so reload continues from its saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return owner.reload(this);
    }
}
