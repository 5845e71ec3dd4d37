/*
 * Resumable frame for AutoRefreshManager.purgeExpired: each resume records the result and
 * re-enters that method with this frame.
 */
package refresh;

import ru.x5.media.domain.refresh.AutoRefreshManager;

public final class RefreshDelayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AutoRefreshManager manager;
    /**
     * Neither delayMs nor stage is read or written in this class.
     */
    public long delayMs;
    public kotlinx.coroutines.sync.Mutex stage;
    public int state;
    public Object value;

    public RefreshDelayContinuation(AutoRefreshManager autoRefreshManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = autoRefreshManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit on state marks the frame as resumed, so purgeExpired continues from its
        // saved step.
        this.state |= Integer.MIN_VALUE;
        return manager.purgeExpired(this);
    }
}
