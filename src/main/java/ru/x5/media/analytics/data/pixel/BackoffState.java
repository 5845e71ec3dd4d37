/*
 * Immutable pair of a retry count and a next-allowed time in milliseconds. Both fields are final,
 * so a new backoff step needs a new instance.
 */
package ru.x5.media.analytics.data.pixel;

public final class BackoffState {

    public static final int $stable = 0;
    public final int retryCount;
    public final long nextAllowedMs;

    public BackoffState(int retryCount, long nextAllowedMs) {
        this.retryCount = retryCount;
        this.nextAllowedMs = nextAllowedMs;
    }

    public final long getNextAllowedMs() {
        return this.nextAllowedMs;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }
}
