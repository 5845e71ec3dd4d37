/*
 * Decides whether a Prebid request should be skipped because the last recorded request with the
 * same key happened less than a configured minimum interval ago. shouldThrottle only reads the
 * stored timestamps. Callers must call recordRequest when a request is actually made, or nothing
 * is ever throttled. Keys are built the same way as in LoadedAdCache: slot, screen and sorted
 * context parameters.
 */
package ru.x5.media.domain.ad

import java.util.concurrent.ConcurrentHashMap
import ru.x5.media.ad.AdRequestConfiguration
import ru.x5.media.analytics.utils.Clock
import ru.x5.media.analytics.utils.SystemClock
import ru.x5.media.analytics.utils.Logger

/**
 * Простой потокобезопасный троттлер Prebid-запросов.
 */
class PrebidRequestThrottler(
    private val config: PrebidThrottleConfig,
    private val clock: Clock = SystemClock.INSTANCE
) {

    private val lastRequestTimes = java.util.concurrent.ConcurrentHashMap<String, Long>()

    suspend fun shouldThrottle(configuration: AdRequestConfiguration): Boolean {
        val now = clock.currentTimeMillis()
        val limit = config.getMinRequestIntervalMs()
        // A zero or negative interval turns throttling off entirely.
        if (limit <= 0) return false

        val key = configuration.buildKey()
        // A key with no recorded request is never throttled.
        val lastRequestTime = lastRequestTimes[key] ?: return false

        val elapsed = now - lastRequestTime
        // With a limit of 1000, a last request at 5000 and now at 5600, elapsed is 600 and the
        // request is throttled. At 6000, elapsed equals the limit and the request is allowed.
        val shouldThrottle = elapsed < limit

        if (shouldThrottle) {
            Logger.d(
                "PrebidRequestThrottler",
                "Запрос для key=$key заблокирован троттлером: прошло ${elapsed}мс из необходимых ${limit}мс"
            )
        } else {
            Logger.d(
                "PrebidRequestThrottler",
                "Запрос для key=$key НЕ заблокирован троттлером: прошло ${elapsed}мс из необходимых ${limit}мс"
            )
        }

        return shouldThrottle
    }

    fun recordRequest(configuration: AdRequestConfiguration) {
        val key = configuration.buildKey()
        // This overwrites the previous timestamp, so the interval is always measured from the
        // latest recorded request.
        lastRequestTimes[key] = clock.currentTimeMillis()
    }

    private fun AdRequestConfiguration.buildKey(): String {
        val params = targetContext?.toMetaParams().orEmpty()
        if (params.isEmpty()) {
            return "$slotId|$screenName"
        }

        val context = params.entries
            .sortedBy { it.key }
            .joinToString(separator = ",") { (key, value) -> "$key=$value" }
        return "$slotId|$screenName|$context"
    }

    companion object
}
