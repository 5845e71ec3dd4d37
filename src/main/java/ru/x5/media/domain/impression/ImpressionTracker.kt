/*
 * Watches one ad's visible-fraction flow and sends a technical and a paid impression pixel set,
 * each at most once until reset. start launches a parent coroutine on the dispatcher with two
 * child collectors that compare each fraction against the config thresholds; stop cancels that
 * parent and so both children. The sent flags live in the shared dedupState, so they survive stop
 * and start and are cleared only by reset.
 */
package ru.x5.media.domain.impression

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.x5.media.ad.AdModel
import ru.x5.media.domain.repository.PixelRepository
import ru.x5.media.domain.value.PixelEvent
import ru.x5.media.analytics.utils.Logger

/** Трекинг показов рекламного блока.
 *
 * **Технический показ** отправляется, когда доля видимой площади блока достигает
 * порога технического показа из [ImpressionConfig].
 *
 * **Платный показ** отправляется, когда доля видимой площади блока достигает
 * порога платного показа из [ImpressionConfig].
 *
 * Каждый показ отправляется один раз, пока состояние не сброшено через [reset].
 *
 * ## Потоки
 * Отслеживание выполняется на [dispatcher], по умолчанию — на однопоточном представлении IO. */
internal class ImpressionTracker(
    config: ImpressionConfig,
    visibilityObserver: VisibilitySource,
    pixels: ImpressionPixels,
    pixelRepository: PixelRepository,
    dedupState: ImpressionDedupState,
    ad: AdModel,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1),
    onImpression: () -> Unit = {},
    onTechImpression: () -> Unit = {},
) {

    internal val config: ImpressionConfig = config

    // Guards only the technical send, so concurrent calls of sendTechImpression check and set
    // techSent one at a time.
    private val mutex = Mutex()
    // Parent of both watch jobs; cancelling it in stop also cancels techWatchJob and paidWatchJob.
    private var trackingJob: Job? = null
    private var techJob: Job? = null
    private var techWatchJob: Job? = null
    private var paidWatchJob: Job? = null

    private val scope = scope
    private val dispatcher = dispatcher
    private val visibility = visibilityObserver
    private val pixels = pixels
    private val pixelRepository = pixelRepository
    private val dedupState = dedupState
    private val adModel = ad
    private val onImpression = onImpression
    private val onTechImpression = onTechImpression

    // Reads through to dedupState on every access, so the flags cleared by reset are seen at once.
    private val viewableSent: Boolean
        get() = dedupState.viewableSent

    fun start(): Job {
        Logger.d(message = "Запуск отслеживания показов для объявления adId=${adModel.adId}")
        // Stopping first keeps a repeated start from leaving the earlier collectors running beside
        // the new ones.
        stop()
        val clock = ImpressionClock(scope = scope)
        return scope.launch(context = dispatcher) {
            techWatchJob = launch {
                // With threshold 0.5 and fractions 0.3, 0.6, 0.8, the filter passes two emissions;
                // the second call returns early because techSent is already true.
                visibility.visibleFraction
                    .map { it >= config.techVisibleThresholdFraction }
                    .filter { it }
                    .collect { sendTechImpression() }
            }
            paidWatchJob = launch {
                // Emissions below the threshold are collected but ignored, and the viewableSent
                // check skips the call once the paid impression has gone out.
                visibility.visibleFraction
                    .map { it >= config.paidVisibleThresholdFraction }
                    .collect { visible ->
                        if (visible && !viewableSent) {
                            sendViewableImpressionOnce()
                        }
                    }
            }
        }.also { trackingJob = it }
    }

    fun stop() {
        if (trackingJob != null || techJob != null) {
            Logger.d(message = "Остановка отслеживания показов для объявления adId=${adModel.adId}")
        }
        trackingJob?.cancel()
        trackingJob = null
        techJob?.cancel()
        techJob = null
    }

    suspend fun sendTechImpression() {
        mutex.withLock {
            if (dedupState.techSent) {
                return@withLock
            }
            // The flag is set before sending, so a failing pixel is not retried until reset, and
            // an exception on one URL skips the remaining URLs and onTechImpression.
            dedupState.techSent = true
            try {
                Logger.d(message = "Отправка технического показа для adId=${adModel.adId}")
                pixels.nonViewableShowPixelUrls.forEach { url ->
                    pixelRepository.sendPixel(pixelRef = url, type = PixelEvent.NON_VIEWABLE_SHOW, adRequestedTimestamp = pixels.requestTimestamp, impressionStartTime = pixels.receivedAtMs)
                }
                onTechImpression.invoke()
                Logger.d(message = "Технический показ зафиксирован для adId=${adModel.adId}")
            } catch (t: Throwable) {
                Logger.e(message = "Отправка технического пикселя завершена с ошибкой", throwable = t)
            }
        }
    }

    private fun sendViewableImpressionOnce() {
        if (dedupState.viewableSent) {
            return
        }
        // Set synchronously before the launch, so a later emission that arrives before the
        // launched send runs already sees the flag and does not send twice.
        dedupState.viewableSent = true
        try {
            // Launched directly in scope rather than under trackingJob, so stop does not cancel a
            // paid send that is already in progress.
            scope.launch(context = dispatcher) {
                try {
                    pixels.viewableShowPixelUrls.forEach { url ->
                        pixelRepository.sendPixel(pixelRef = url, type = PixelEvent.VIEWABLE_SHOW, adRequestedTimestamp = pixels.requestTimestamp, impressionStartTime = pixels.receivedAtMs)
                    }
                    onImpression.invoke()
                } catch (t: Throwable) {
                    Logger.e(message = "Ошибка при отправке пикселя платного показа", throwable = t)
                }
            }
        } catch (t: Throwable) {
            Logger.e(message = "Ошибка при отправке пикселя платного показа", throwable = t)
        }
    }

    // Leaves tracking stopped and clears both flags, so both impressions can be sent again only
    // after a new start.
    fun reset() {
        Logger.d(
            message = "Сброс состояния показов для объявления adId=${adModel.adId} " +
                "(тех=${dedupState.techSent}, платный=${dedupState.viewableSent})",
        )
        stop()
        dedupState.techSent = false
        dedupState.viewableSent = false
    }
}
