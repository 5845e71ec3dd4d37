/*
 * Resumable frame for LazySuspendValueProvider.invoke: each resume records the result and
 * re-enters invoke with this frame.
 */
package refresh;

import ru.x5.media.analytics.utils.LazySuspendValueProvider;

public final class ProviderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final LazySuspendValueProvider provider;
    /**
     * Only state receives the resume flag; label is not changed by this class.
     */
    public int label;
    public kotlinx.coroutines.sync.Mutex stage;
    public int state;
    public Object value;

    public ProviderContinuation(LazySuspendValueProvider provider, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit on state marks the frame as resumed, so invoke continues from its saved
        // step.
        this.state |= Integer.MIN_VALUE;
        return provider.invoke(this);
    }
}
