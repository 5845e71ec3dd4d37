package ru.x5.media.domain.ad;

import kotlin.coroutines.Continuation;

/**
 * Source of the minimum interval between Prebid requests.
 */
public interface PrebidThrottleConfig {

    /**
     * Returns the minimum delay in milliseconds between two Prebid requests.
     */
    Object getMinRequestIntervalMs(Continuation<? super Long> $completion);
}
