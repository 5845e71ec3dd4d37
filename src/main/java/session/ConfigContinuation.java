/*
 * Resumable frame for ComponentActivity.update: each resume stores the result and re-enters update
 * with this frame.
 */
package session;

public final class ConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ComponentActivity owner;
    public Object result;
    public int label;

    public ConfigContinuation(ComponentActivity componentActivity, kotlin.coroutines.jvm.internal.ContinuationImpl onDone) {
        super(onDone);
        this.owner = componentActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the frame as resumed.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on re-entry; update continues from the state kept in this
        // frame.
        return owner.update(null, this);
    }
}
