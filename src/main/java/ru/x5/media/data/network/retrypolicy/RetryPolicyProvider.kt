package ru.x5.media.data.network.retrypolicy

/**
 * Source of the delivery retry policy.
 */
public interface RetryPolicyProvider {

    /**
     * Returns the current retry policy.
     */
    suspend fun getRetryPolicy(): RetryPolicy
}
