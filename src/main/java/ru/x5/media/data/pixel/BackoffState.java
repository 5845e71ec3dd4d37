package ru.x5.media.data.pixel;

/**
 * Per-task backoff state.
 */
public final class BackoffState {

    /**
     * The state is immutable: each field has both a public final field and a getter, so every
     * retry needs a new BackoffState.
     */
    public final int retryCount;

    public final long nextAllowedMs;

    public BackoffState(int retryCount, long nextAllowedMs) {
        this.retryCount = retryCount;
        this.nextAllowedMs = nextAllowedMs;
    }

    /**
     * Milliseconds when this task becomes eligible for scheduling.
     */
    public final long getNextAllowedMs() {
        return nextAllowedMs;
    }

    /**
     * Retry attempt number for backoff.
     */
    public final int getRetryCount() {
        return retryCount;
    }
}
