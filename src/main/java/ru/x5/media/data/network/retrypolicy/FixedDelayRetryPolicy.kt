/*
 * Retries after a constant delay until the attempt number reaches maxAttempts.
 */
package ru.x5.media.data.network.retrypolicy

class FixedDelayRetryPolicy(
    private val maxAttempts: Int = 1,
    private val delayMs: Long = 500,
) : RetryPolicy {

    override fun nextDelayMs(attempt: Int): Long {
        return delayMs
    }

    override fun shouldDrop(attempt: Int): Boolean {
        // With the default maxAttempts of 1, attempt 1 is dropped.
        return attempt >= maxAttempts
    }

    companion object
}
