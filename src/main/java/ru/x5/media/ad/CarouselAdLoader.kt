/*
 * Wraps CarouselLoaderInternal behind a public API. loadCarousel cancels the previous load job,
 * records the configuration and starts a new load. The internal listener then records the loaded
 * carousel id, schedules its auto-refresh and forwards the result or error to the public listener
 * via runOnMainThread. cancel stops the load and refresh jobs and the auto-refresh for the current
 * id, then clears that id, so a later load starts from a clean state.
 */
package ru.x5.media.ad

import android.content.Context
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.x5.media.domain.refresh.AutoRefreshManager
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.utils.runOnMainThread
import ru.x5.media.AdSdk
import ru.x5.media.domain.ad.CarouselLoaderInternal

/**
 * Публичный загрузчик рекламной карусели.
 *
 * Управляет lifecycle через coroutine scope и автоматически отменяет
 * текущие загрузки при новом запросе.
 */
public class CarouselAdLoader(
    context: Context,
    private val listener: CarouselAdLoaderListener? = null,
) {
    /**
     * On success, an auto-refresh left over from a different carousel is cancelled. The newly
     * loaded carousel then becomes the one whose refresh is scheduled.
     */
    private val loader = CarouselLoaderInternal(
        context = context,
        listener = object : CarouselLoaderListener {
            override fun onCarouselLoaded(carousel: CarouselAdModel) {
                val carouselId = carousel.carouselId
                Logger.d(
                    LOG_TAG,
                    "Реклама загружена: key=$carouselId"
                )
                val previousCarouselId = currentCarouselId
                // For example, if "A" was current and "B" loads, A's auto-refresh is cancelled. If
                // "A" loads again, nothing is cancelled here, and scheduleRefresh restarts the
                // attach job.
                if (previousCarouselId != null && previousCarouselId != carouselId) {
                    cancelAutoRefresh(previousCarouselId)
                }
                currentCarouselId = carouselId
                scheduleRefresh(carouselId)
                // The public listener hears of the carousel only after its refresh has been
                // scheduled.
                runOnMainThread {
                    listener?.onCarouselLoaded(carousel)
                }
            }

            override fun onCarouselFailed(error: SdkError) {
                Logger.d(
                    LOG_TAG,
                    "Ошибка загрузки рекламы: error=$error"
                )
                runOnMainThread {
                    listener?.onCarouselLoadFailed(error)
                }
            }
        }
    )
    /**
     * SupervisorJob keeps one failing child, such as a refresh attach or an auto-refresh cancel,
     * from cancelling the scope and its other children.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    private var currentCarouselId: String? = null
    /**
     * Set before each load starts, so it always holds the most recently requested configuration.
     */
    internal var lastConfiguration: AdRequestConfiguration? = null

    /**
     * Запускает загрузку рекламной карусели по указанной конфигурации.
     *
     * Предыдущая загрузка автоматически отменяется при новом вызове.
     *
     */
    public fun loadCarousel(configuration: AdRequestConfiguration) {
        if (!AdSdk.checkInitialized()) {
            return
        }
        Logger.d(
            LOG_TAG,
            "Запрос загрузки рекламы: slotId=${configuration.slotId}"
        )
        // The old job is cancelled before loadJob is replaced, so the loader keeps a reference
        // only to the newest request.
        loadJob?.cancel()
        lastConfiguration = configuration
        loadJob = loader.load(configuration)
    }

    /**
     * Отменяет текущую загрузку и автоматическое продление карусели.
     */
    public fun cancel() {
        if (!AdSdk.checkInitialized()) {
            return
        }
        Logger.d(
            LOG_TAG,
            "Отмена загрузки рекламы"
        )
        loadJob?.cancel()
        loadJob = null
        refreshJob?.cancel()
        refreshJob = null
        // The id is cleared after cancelling, so the next success has no previous id to cancel.
        cancelAutoRefresh(currentCarouselId)
        currentCarouselId = null
    }

    private fun cancelAutoRefresh(carouselId: String?) {
        if (carouselId == null) {
            return
        }
        // cancel runs in a launched coroutine, so it may finish after cancel has returned.
        scope.launch { AutoRefreshManager.cancel(carouselId) }
    }

    private fun scheduleRefresh(carouselId: String) {
        // Cancelling the old job first keeps at most one attach coroutine referenced by this
        // loader.
        refreshJob?.cancel()
        AutoRefreshManager.startTimerIfNeeded(scope, carouselId)
        refreshJob = scope.launch(CoroutineName("CarouselRefresh-$carouselId")) {
            CarouselAttachAutoRefresh(carouselId, loader = this@CarouselAdLoader).attach()
        }
    }

    public companion object {
        private const val LOG_TAG = "CarouselAdLoader"
    }
}
