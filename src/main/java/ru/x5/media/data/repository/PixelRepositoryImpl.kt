/*
 * Stores and fetches per-ad pixel sets and sends tracking pixels by one of two routes. When the
 * analytics sender reports active, a pixel becomes a prioritized analytics event keyed by its URL.
 * Otherwise it is sent at once as a PixelTask. A failed send that is not a 4xx error is queued
 * locally, the queue is trimmed to a cap and the shared backoff state is bumped. A success resets
 * the backoff. Both outcomes notify the queue processor.
 */
package ru.x5.media.data.repository

import kotlinx.coroutines.flow.first

import ru.x5.media.analytics.model.AnalyticsEvent
import ru.x5.media.analytics.model.AnalyticsEventPriority
import ru.x5.media.analytics.utils.Clock
import ru.x5.media.analytics.utils.SystemClock
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.data.datasource.local.BackoffStore
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSource
import ru.x5.media.data.datasource.local.PixelDataSource
import ru.x5.media.data.datasource.remote.PixelRemoteDataSource
import ru.x5.media.data.network.retrypolicy.RetryPolicy
import ru.x5.media.data.pixel.PixelQueueProcessor
import ru.x5.media.data.pixel.PixelTask
import ru.x5.media.domain.model.PixelRef
import ru.x5.media.domain.repository.PixelRepository
import ru.x5.media.domain.value.PixelEvent

internal class PixelRepositoryImpl(
    private val pixelDataSource: PixelDataSource,
    private val clock: Clock = SystemClock.INSTANCE,
    private val noSentPixelLocalDataSource: NoSentPixelLocalDataSource,
    private val processor: PixelQueueProcessor,
    private val remote: PixelRemoteDataSource,
    private val backoff: BackoffStore,
    private val retryPolicy: RetryPolicy,
    private val maxStoredPixels: Int = 100_000,
    private val analyticsEventSender: AnalyticsEventSender = InactiveAnalyticsEventSender,
) : PixelRepository {
    
    override suspend fun getPixels(adId: String): AdPixels? {
        return pixelDataSource.getPixels(adId)
    }
    
    /**
     * Saves each set with a separate call, in list order. An empty list saves nothing.
     */
    override suspend fun savePixels(pixels: List<AdPixels>) {
        pixels.forEach { pixelDataSource.savePixels(it) }
    }

    override suspend fun sendPixel(pixelRef: PixelRef, type: PixelEvent, adRequestedTimestamp: Long?, impressionStartTime: Long?) {
        // Surrounding whitespace is stripped. A blank URL is dropped with no event and no request.
        val pixelUrl = pixelRef.url.trim()
        if (pixelUrl.isEmpty()) return
        // Only the first value of the flow is read, so the route is chosen anew on every call.
        if (analyticsEventSender.isActive().first()) {
            // Время действия: время запроса рекламы плюс время с начала показа (не более пяти минут)
            val baseEpochSecondsNow = clock.currentTimeMillis() / 1000L
            // Example: with a request timestamp of 1000 s and 90 000 ms since the impression
            // started, the result is 1000 + 90 = 1090. A negative elapsed time counts as 0, and
            // anything past 300 000 ms counts as 300 s.
            val actionTimestampSeconds =
                if (adRequestedTimestamp == null) {
                    baseEpochSecondsNow
                } else if (impressionStartTime == null) {
                    adRequestedTimestamp
                } else {
                    val elapsedMsFromImpressionStart =
                        (clock.currentTimeMillis() - impressionStartTime).coerceAtLeast(0L)
                    val maxElapsedMsCap = 5 * 60 * 1000L
                    val fiveMinutesMs = elapsedMsFromImpressionStart.coerceAtMost(maxElapsedMsCap)
                    adRequestedTimestamp + (fiveMinutesMs / 1000L)
                }

            // Because the URL is also the deduplication key, repeated fires of one pixel share a
            // key.
            val event = AnalyticsEvent(
                payload = mapOf(
                    "value" to pixelUrl,
                    "action_timestamp" to actionTimestampSeconds,
                ),
                priority = AnalyticsEventPriority.Level(pixelRef.priority),
                deduplicationKey = pixelUrl,
            )
            analyticsEventSender.send(event)
        } else {
            return dispatchPixel(pixelUrl, type, adRequestedTimestamp, impressionStartTime)
        }
    }

    override suspend fun sendVerificationPixels(pixels: AdPixels.VerificationPixels) {
        remote.sendVerificationPixels(pixels)
    }

    private suspend fun dispatchPixel(pixelUrl: String, type: PixelEvent, adRequestedTimestamp: Long?, impressionStartTime: Long?) {
        // The task's own creation time is in milliseconds, while the request timestamp stays in
        // seconds.
        val taskCreatedAt = clock.currentTimeMillis()
        val task = PixelTask(
            url = pixelUrl,
            createdAtMs = taskCreatedAt,
            event = type,
            adRequestedTimestampSeconds = adRequestedTimestamp,
            adReceivedAtMs = impressionStartTime
        )
        val result = remote.send(task)
        if (result.isSuccess) {
            backoff.reset(clock.currentTimeMillis())
            processor.notifyNewTask()
        } else {
            // A null error is not treated as 4xx, so it goes to the retry queue.
            val err = result.errorOrNull()
            // Пиксели с ошибкой 4xx не ставятся в очередь повторной отправки
            if (err?.isHttp4xxError() == true) {
                return
            } else {
                // The task is enqueued before pruning, so it counts toward the maxStoredPixels
                // cap, which defaults to 100 000.
                noSentPixelLocalDataSource.enqueue(task)
                noSentPixelLocalDataSource.pruneIfNeeded(maxStoredPixels)
                backoff.bumpFailure(clock.currentTimeMillis(), retryPolicy)
                processor.notifyNewTask()
            }
        }
    }

    private companion object
}
