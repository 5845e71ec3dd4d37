/*
 * Holds the suspended state of PrebidRequestThrottler.shouldThrottle: a long timestamp and the
 * request configuration survive each suspension, and invokeSuspend stores the awaited outcome
 * before calling shouldThrottle again with this object.
 */
package ad.loader.coroutines;

import ru.x5.media.ad.AdRequestConfiguration;
import ru.x5.media.domain.ad.PrebidRequestThrottler;

public final class PrebidThrottleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // State kept across suspension points
    public long timestamp;
    public AdRequestConfiguration configuration;

    public Object result;

    public int state;

    public final PrebidRequestThrottler throttler;

    public PrebidThrottleContinuation(PrebidRequestThrottler throttler, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.throttler = throttler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        // The first argument is passed as null; the configuration field above holds the saved one.
        return this.throttler.shouldThrottle(null, this);
    }

}
