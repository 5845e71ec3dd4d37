/*
 * Decides whether a failure is retried and the delay in milliseconds.
 */
package ru.x5.media.config.data.network.retrypolicy;

public interface RetryPolicy {
    long getDelayMs(int i);

    boolean shouldRetry(int i, Throwable th);
}
