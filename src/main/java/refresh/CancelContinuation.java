/*
 * Resumable frame for AutoRefreshManager.cancel: each resume records the result and re-enters
 * cancel with this frame.
 */
package refresh;

import ru.x5.media.domain.refresh.AutoRefreshManager;

public final class CancelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AutoRefreshManager manager;
    /**
     * Neither sessionId nor stage is read or written in this class.
     */
    public String sessionId;
    public kotlinx.coroutines.sync.Mutex stage;
    public int state;
    public Object value;

    public CancelContinuation(AutoRefreshManager autoRefreshManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = autoRefreshManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit on state, not a label field, marks this frame as resumed.
        this.state |= Integer.MIN_VALUE;
        // The first argument is null on re-entry; cancel works from the state kept in this frame.
        return manager.cancel(null, this);
    }
}
