package refresh;

import ru.x5.media.domain.refresh.AutoRefreshManager;

/**
 * Keeps AutoRefreshManager.purgeExpired's state, including delayMs, across suspension.
 */
public final class RefreshDelayContinuation extends dp.c_2 {
    public final AutoRefreshManager manager;
    public long delayMs;
    public pq.a_2 stage;
    public int state;
    public Object value;

    public RefreshDelayContinuation(AutoRefreshManager autoRefreshManager, bp.c_2 continuation) {
        super(continuation);
        this.manager = autoRefreshManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The resume flag goes on state, and purgeExpired reads it to continue from its saved
        // point.
        this.state |= Integer.MIN_VALUE;
        return manager.purgeExpired(this);
    }
}
