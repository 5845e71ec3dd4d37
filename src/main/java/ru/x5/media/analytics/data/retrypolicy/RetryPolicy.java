/*
 * Callers pass the retry count already incremented and get back a delay in milliseconds.
 */
package ru.x5.media.analytics.data.retrypolicy;

public interface RetryPolicy {
    long nextDelayMs(int retryCountAfterIncrement);
}
