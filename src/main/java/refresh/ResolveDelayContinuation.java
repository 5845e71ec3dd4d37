/*
 * Resumable frame for AutoRefreshManager's refresh delay lookup, re-entered through a static
 * accessor on each resume.
 */
package refresh;

import ru.x5.media.domain.refresh.AutoRefreshManager;

public final class ResolveDelayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AutoRefreshManager manager;
    public Object result;
    public int label;

    public ResolveDelayContinuation(AutoRefreshManager autoRefreshManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = autoRefreshManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the frame as resumed.
        this.label |= Integer.MIN_VALUE;
        // Calls through the static accessor with the manager passed explicitly, returning its
        // result unwrapped.
        return AutoRefreshManager._access$resolveRefreshDelayMs(manager, this);
    }
}
