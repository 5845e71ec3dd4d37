package ru.x5.media.data.network.retrypolicy;

/**
 * Retry policy for network delivery.
 */
public interface RetryPolicy {

    /**
     * Returns true when a task should be dropped at this retry attempt.
     */
    boolean shouldDrop(int retryCount);

    /**
     * Returns backoff delay in milliseconds for retryCount.
     */
    long nextDelayMs(int retryCount);
}
