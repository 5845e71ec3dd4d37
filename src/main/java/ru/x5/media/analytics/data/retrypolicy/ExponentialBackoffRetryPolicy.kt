package ru.x5.media.analytics.data.retrypolicy

import kotlin.random.Random

import ru.x5.media.analytics.model.RetryQueueConfig
import ru.x5.media.analytics.utils.Logger

/**
 * Экспоненциальная стратегия ретраев с возможностью переопределения параметров.
 *
 * Формула задержки: min(baseDelay * multiplier^retryCount, maxDelay) с умножением на случайный коэффициент jitter
 */
internal class ExponentialBackoffRetryPolicy(
    private val baseDelayMs: Long,
    private val multiplier: Int,
    private val maxDelayMs: Long,
    private val jitterMin: Double = 0.5,
    private val jitterMax: Double = 1.5,
    private val logger: Logger = Logger
): RetryPolicy {

    companion object {
        const val DEFAULT_BASE_DELAY_MS = 1000L
        /**
         * 12,600,000 ms is 3.5 hours.
         */
        const val DEFAULT_MAX_DELAY_MS = 12600000L
        const val DEFAULT_STEP: Int = 2

        fun fromConfig(
            config: RetryQueueConfig,
            logger: Logger = Logger
        ): ExponentialBackoffRetryPolicy {
            // Config values are in seconds and converted to ms; the jitter bounds keep their
            // defaults of 0.5 and 1.5.
            return ExponentialBackoffRetryPolicy(
                baseDelayMs = config.initialDelaySeconds * 1000L,
                multiplier = config.exponentialStepDelay,
                maxDelayMs = config.timeDelaySeconds * 1000L,
                logger = logger
            )
        }
    }

    override fun nextDelayMs(retryCount: Int): Long {
        // Степень ограничивается 30 шагами и значением maxDelayMs, чтобы избежать переполнения
        val steps = if (retryCount <= 30) retryCount else 30
        // A retryCount of zero or less skips the loop, leaving power 1 and the base delay.
        var power = 1L
        for (step in 0 until steps) {
            power *= multiplier
            if (power > maxDelayMs) {
                power = maxDelayMs
                break
            }
        }
        val calculated = baseDelayMs * power

        // Jitter: делаем задержку неточной, умножаем на случайный коэффициент из диапазона
        val jitterMultiplier = Random.nextDouble(jitterMin, jitterMax)
        // The cap is jittered too, so the result can reach 1.5 × maxDelayMs. Example: base 1000,
        // multiplier 2, retryCount 3 gives power 8, so 8000; jitter 0.75 gives 6000.
        val jitteredDelay = (calculated * jitterMultiplier).toLong()
        val jitteredMaxDelay = (maxDelayMs * jitterMultiplier).toLong()

        // Убеждаемся, что после jitter задержка не превышает максимум
        val finalDelay = jitteredDelay.coerceAtMost(jitteredMaxDelay)

        logger.d(
            "ExponentialBackoffRetryPolicy",
            "Расчет задержки: retryCount=$retryCount, delay=${finalDelay}ms " +
                    "(exponential=${calculated}ms, jitter=${jitterMultiplier})"
        )

        return finalDelay
    }
}
