package ru.x5.media.config.data.network.retrypolicy

import kotlin.math.ln
import kotlin.math.roundToLong
import kotlin.random.Random

/**
 * Retry-политика с логарифмически нарастающим backoff.
 *
 * Увеличивает задержку медленнее, чем linear/exponential,
 * но всё равно ограничивает максимальное время ожидания.
 *
 * @property minDelayMs базовая задержка
 * @property maxDelayMs максимальная задержка
 * @property multiplierMin минимальный множитель jitter (0.5 = -50%)
 * @property multiplierMax максимальный множитель jitter (1.5 = +50%)
 */
class LogarithmicBackoffRetryPolicy(
    private val minDelayMs: Long = 5_000,
    private val maxDelayMs: Long = 300_000,
    private val multiplierMin: Double = 0.5,
    private val multiplierMax: Double = 1.5,
) : RetryPolicy {

    /**
     * Всегда разрешает retry.
     *
     * При желании можно добавить ограничение по количеству попыток.
     */
    override fun shouldRetry(
        attempt: Int,
        exception: Throwable,
    ): Boolean = true

    /**
     * Вычисляет задержку перед следующей попыткой.
     *
     * Формула:
     *
     * ```
     * delay = minDelay * log(attempt + 2)^2
     * ```
     *
     * Затем применяется jitter, а результат ограничивается
     * диапазоном [minDelayMs]..[maxDelayMs].
     *
     * @param attempt номер попытки
     *
     * @return задержка в миллисекундах
     */
    override fun getDelayMs(attempt: Int): Long {
        // The +2 keeps the argument at least 2, so attempt 0 never hits ln(1)=0.
        val log = ln(attempt + 2.0)
        // Defaults: attempt 0 gives 5000*0.48≈2402 ms; attempt 3 gives 5000*2.59≈12952 ms.
        val delay =
            minDelayMs * log * log

        // Random.nextDouble needs until > from and throws otherwise, so equal or inverted bounds
        // use multiplierMin.
        val jitterMultiplier =
            if (multiplierMin < multiplierMax)
                Random.Default.nextDouble(
                    multiplierMin,
                    multiplierMax
                )
            else
                multiplierMin

        // Clamping raises early short delays to 5000 ms. coerceIn throws if minDelayMs exceeds
        // maxDelayMs.
        return delay.times(jitterMultiplier)
            .roundToLong()
            .coerceIn(
                minDelayMs,
                maxDelayMs
            )
    }
}
