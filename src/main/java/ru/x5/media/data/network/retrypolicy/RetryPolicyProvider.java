package ru.x5.media.data.network.retrypolicy;

import kotlin.coroutines.Continuation;

/**
 * Source of the delivery retry policy.
 */
public interface RetryPolicyProvider {

    /**
     * Returns the current retry policy.
     */
    Object getRetryPolicy(Continuation<? super RetryPolicy> $completion);
}
