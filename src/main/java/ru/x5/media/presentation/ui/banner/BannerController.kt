/*
 * Binds one ad model to a host view and drives its tracking. A bind installs the click handler,
 * then sends the render pixel, then starts impression tracking on the main thread, and also links
 * auto-refresh to the view's visibility and to the ad's expiry. The current ad, its adId, the
 * tracker, the visibility observer and three jobs are shared state. stopTracking and unbind tear
 * this state down, and setupTracking always clears it before binding again. Each adId gets a dedup
 * state from a registry, which keeps the render and click pixels from being sent twice for that
 * ad.
 */
package ru.x5.media.presentation.ui.banner

import android.content.Intent
import android.net.Uri
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.di.InternalServiceLocator
import ru.x5.media.di.ServiceLocatorProvider
import ru.x5.media.ad.AdModel
import ru.x5.media.domain.impression.ImpressionConfig
import ru.x5.media.domain.impression.ImpressionDedupRegistry
import ru.x5.media.domain.impression.ImpressionDedupState
import ru.x5.media.domain.impression.ImpressionPixels
import ru.x5.media.domain.impression.ImpressionTracker
import ru.x5.media.domain.model.PixelRef
import ru.x5.media.domain.refresh.AutoRefreshManager
import ru.x5.media.domain.value.PixelEvent
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.tracking.ViewVisibilityObserver
import ru.x5.media.presentation.utils.runOnMainThread

/**
 * Контроллер баннера: биндинг, трекинг, обработка клика.
 */
internal class BannerController(
    private val hostView: View,
) {

    /**
     * Resolved from the application context the first time it is used, so constructing the
     * controller does not touch the service locator.
     */
    private val locator: InternalServiceLocator by lazy {
        ServiceLocatorProvider.get(hostView.context.applicationContext)
    }
    /**
     * Runs the tracker and the auto-refresh collectors, which touch the view. SupervisorJob keeps
     * one failing child from cancelling its siblings.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var currentAd: AdModel? = null
    private var currentAdId: String? = null
    /**
     * Starts as true. Gates the refresh timer, visibility reporting and the expiry observer.
     */
    private var autoRefreshEnabled = true
    private var impressionTracker: ImpressionTracker? = null
    private var visibilityObserver: ViewVisibilityObserver? = null
    private var trackingJob: Job? = null
    private var visibilityJob: Job? = null
    private var pixelJob: Job? = null

    /**
     * Биндит AdModel к хосту: настраивает impression-трекинг и click-handling.
     * Перед новым bind всегда завершает трекинг предыдущего баннера.
     */
    fun setupTracking(ad: AdModel, externalClickListener: View.OnClickListener? = null) {
        val previousAdId = currentAdId
        // When a different adId is bound, the previous ad is reported invisible whatever
        // autoRefreshEnabled is. stopTracking does this only when the flag is on.
        if (previousAdId != null && previousAdId != ad.adId) {
            locator.sdkScope.launch { AutoRefreshManager.updateVisibility(previousAdId, false) }
        }
        stopTracking()
        currentAd = ad
        currentAdId = ad.adId
        // The state is looked up by adId, so binding the same ad again shares its render and click
        // flags and does not resend them.
        val dedupState = ImpressionDedupRegistry.getOrCreate(ad.adId)
        // The click handler is installed only when the ad has a redirectUrl. stopTracking above
        // has already removed the previous handler.
        if (ad.redirectUrl != null) {
            hostView.setOnClickListener(
                View.OnClickListener { onHostClick(ad, dedupState, externalClickListener) }
            )
        }
        pixelJob = locator.sdkScope.launch {
            try {
                // If the repository holds no pixels for this adId, neither the render pixel nor
                // impression tracking happens.
                val pixels = locator.pixelRepository.getPixels(ad.adId) ?: return@launch
                sendRenderPixel(pixels.renderUrl, pixels, dedupState)
                // Трекинг работает с view, поэтому запускается на главном потоке
                withContext(locator.mainDispatcher) {
                    startImpressionTracking(ad, pixels, dedupState)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Ошибка отправки пикселей для adId=${ad.adId}", e)
            }
        }
        // The timer is started for the new adId only while auto-refresh is enabled.
        if (autoRefreshEnabled) {
            AutoRefreshManager.startTimerIfNeeded((locator.sdkScope), ad.adId)
        }
    }

    /** Останавливает трекинг без отвязки баннера. */
    fun stopTracking() {
        if (autoRefreshEnabled) {
            currentAdId?.let { adId ->
                locator.sdkScope.launch { AutoRefreshManager.updateVisibility(adId, false) }
            }
        }
        // The pending pixel job is cancelled so a stopped bind does not go on to render or start
        // tracking. Clearing the click listener at the end stops the banner from reporting clicks.
        pixelJob?.cancel()
        pixelJob = null
        impressionTracker?.stop()
        impressionTracker = null
        trackingJob?.cancel()
        trackingJob = null
        visibilityJob?.cancel()
        visibilityJob = null
        visibilityObserver?.destroy()
        visibilityObserver = null
        hostView.setOnClickListener(null)
    }

    /** Полная отвязка + вызов ad.unbind(). */
    fun unbind(cancelReload: Boolean = false) {
        // The adId is captured before stopTracking and the reset clear currentAd.
        val adId = currentAd?.adId
        stopTracking()
        currentAd?.unbind()
        currentAd = null
        currentAdId = null
        // Full destruction is reported only on request. A plain unbind leaves reload state to
        // stopTracking, which only marks the ad invisible.
        if (cancelReload && adId != null) {
            locator.sdkScope.launch { AutoRefreshManager.cancel(adId) }
        }
    }

    /**
     * Обрабатывает нажатие на баннер: отправляет клик и открывает redirectUrl
     * либо передаёт его внешнему слушателю.
     */
    private fun onHostClick(ad: AdModel, state: ImpressionDedupState, externalClickListener: View.OnClickListener?) {
        // The click pixel is sent without waiting, so navigation does not block on the network.
        locator.sdkScope.launch {
            try {
                locator.pixelRepository.sendClickPixel(ad, state)
            } catch (e: Exception) {
                Logger.e(TAG, "Ошибка отправки кликового пикселя для adId=${ad.adId}", e)
            }
        }
        // An external listener takes precedence: neither the redirect nor onClicked runs. It is
        // reachable only when redirectUrl is non-null, because the handler is installed only in
        // that case.
        externalClickListener?.let { return it.onClick(hostView) }
        ad.redirectUrl?.let { url ->
            if (ad.eventListener != null) {
                runOnMainThread { ad.eventListener?.onClicked() }
                return
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    // Starting an activity from a context that is not an activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                hostView.context.startActivity(intent)
            } catch (e: Exception) {
                Logger.e(TAG, "Ошибка открытия ссылки по redirectUrl для adId=${ad.adId}", e)
            }
        }
    }

    private suspend fun sendRenderPixel(
        refAd: PixelRef?,
        pixels: AdPixels,
        state: ImpressionDedupState,
    ) {
        // The render pixel goes out at most once per dedup state.
        if (state.renderSent) return
        Logger.d(message = "Отправка рендер-пикселя для adId=${pixels.adId}: ${refAd?.url}")
        (refAd?.takeIf { !it.url.isBlank() })?.let { ref ->
            try {
                locator.pixelRepository.sendPixel(
                    ref,
                    PixelEvent.RENDER,
                    adRequestedTimestamp = pixels.requestTimestamp,
                    impressionStartTime = pixels.receivedAtMs,
                )
                withContext(locator.mainDispatcher) {
                    val ad = currentAd ?: return@withContext
                    // onRender fires only if this controller is still bound to the ad whose pixels
                    // were sent. After a rebind to another adId the callback is skipped, though
                    // renderSent is still set.
                    val adId = currentAdId?.takeIf { it == pixels.adId } ?: return@withContext
                    ad.eventListener?.onRender()
                }
                // Set only after the send succeeds, so a failed send leaves the flag false and can
                // be retried.
                state.renderSent = true
            } catch (e: Exception) {
                Logger.e(TAG, "Ошибка отправки рендер-пикселя для adId=${pixels.adId}", e)
            }
        }
    }

    private fun startImpressionTracking(
        ad: AdModel,
        pixels: AdPixels,
        dedupState: ImpressionDedupState,
    ) {
        // Created on the main thread because it observes the view. It is passed to the tracker and
        // read again by the visibility job.
        visibilityObserver = ViewVisibilityObserver(hostView)
        // A missing URL becomes an empty list rather than a null entry.
        val pixelsData = ImpressionPixels(
            nonViewableShowPixelUrls = listOfNotNull(pixels.nonViewableUrl),
            viewableShowPixelUrls = listOfNotNull(pixels.viewableUrl),
            requestTimestamp = pixels.requestTimestamp,
            receivedAtMs = pixels.receivedAtMs,
        )
        // Started immediately. On an impression it notifies the listener on the main thread and
        // sends any verification pixels on the SDK scope.
        impressionTracker = ImpressionTracker(
            config = ImpressionConfig,
            visibilityObserver = requireNotNull(visibilityObserver),
            pixels = pixelsData,
            pixelRepository = locator.pixelRepository,
            dedupState = dedupState,
            ad = ad,
            scope = scope,
            onImpression = {
                runOnMainThread { ad.eventListener?.onImpression() }
                pixels.verificationPixels?.let { verificationPixels ->
                    runCatching {
                        locator.sdkScope.launch {
                            locator.pixelRepository.sendVerificationPixels(verificationPixels)
                        }
                    }
                }
            },
            onTechImpression = {
                runOnMainThread { ad.eventListener?.onTechImpression() }
            },
        ).also { it.start() }
        if (autoRefreshEnabled) {
            trackingJob?.cancel()
            // When the ad's refresh expiry emits, the tracker is stopped and dropped, so the
            // expired ad records no further impressions.
            trackingJob = scope.launch {
                AutoRefreshManager.observeExpired(ad.adId).collect { impressionTracker?.stop(); impressionTracker = null }
            }
            visibilityJob?.cancel()
            visibilityJob = scope.launch {
                // Read when the job starts. If tracking was stopped first, the observer is null
                // and nothing is reported.
                val observer = visibilityObserver ?: return@launch
                // Any visible fraction above zero counts as visible: 0.01 maps to true, 0 maps to
                // false.
                observer.visibleFraction
                    .map { it > 0f }
                    .collect { isVisible ->
                        AutoRefreshManager.updateVisibility(ad.adId, isVisible)
                    }
            }
        }
    }

    /**
     * Disabling stops visibility reporting and marks the current ad invisible. Enabling again does
     * not restart these jobs until the next setupTracking.
     */
    fun setAutoRefreshEnable(enable: Boolean) {
        autoRefreshEnabled = enable
        if (!enable) currentAdId?.let { adId ->
            visibilityJob?.cancel()
            visibilityJob = null
            locator.sdkScope.launch { AutoRefreshManager.updateVisibility(adId, false) }
        }
    }

    /** Click pixel at most once per dedup state (the flag is set before the fetch, so a failed fetch is not retried). */
    private suspend fun ru.x5.media.domain.repository.PixelRepository.sendClickPixel(ad: AdModel, state: ImpressionDedupState) {
        if (state.clickSent) return
        state.clickSent = true
        // Pixels are fetched on the IO dispatcher. With no pixels or no clickUrl nothing is sent,
        // but clickSent stays true.
        val pixels = withContext(locator.ioDispatcher) { getPixels(ad.adId) } ?: return
        pixels.clickUrl?.let { sendPixel(it, PixelEvent.CLICK, pixels.requestTimestamp, pixels.receivedAtMs) }
    }

    companion object {
        /**
         * Tag used for the error logs in this class.
         */
        private const val TAG = "BannerController"
    }
}
