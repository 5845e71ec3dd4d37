/*
 * Computes retry delays that double with each attempt, scale by a random jitter factor and stay
 * under a jittered cap, and never drops a request.
 */
package ru.x5.media.data.network.retrypolicy

import kotlin.math.min
import kotlin.random.Random

class ExponentialBackoffRetryPolicy(
    private val baseDelayMs: Long = 1000L,
    private val maxDelayMs: Long = 12_600_000L,
    private val jitterMin: Double = 0.5,
    private val jitterMax: Double = 1.5,
) : RetryPolicy {

    /**
     * Возвращает задержку в мс перед следующей попыткой (с jitter).
     */
    override fun nextDelayMs(attempt: Int): Long {
        // Clamping to 20 keeps the shift small; attempt 3 gives 1000 * 8 = 8000 ms before jitter.
        val exp = attempt.coerceAtMost(20)
        val raw = baseDelayMs * (1L shl exp)
        val jitter = Random.nextDouble(jitterMin, jitterMax)
        val delay = (raw * jitter).toLong()
        // The cap uses the same jitter, so long delays land between 0.5 and 1.5 times maxDelayMs.
        return min(delay, (maxDelayMs * jitter).toLong())
    }

    /**
     * Бесконечные ретраи
     */
    override fun shouldDrop(attempt: Int) = false

    companion object
}
