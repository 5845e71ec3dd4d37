package ru.x5.media.ad

import android.content.Context
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.x5.media.AdSdk
import ru.x5.media.domain.ad.AdLoaderInternal
import ru.x5.media.domain.refresh.AutoRefreshManager
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.utils.runOnMainThread

/**
 * Главный класс SDK для загрузки рекламных объявлений
 *
 * Использование:
 * 1. Создайте экземпляр AdLoader с контекстом и listener
 * 2. Вызовите [loadAd] для загрузки рекламы
 * 3. Получите объект [AdModel] через [AdLoaderListener.onAdLoaded]
 * 4. Отобразите рекламу используя полученный AdModel
 * 5. При необходимости вызовите [cancel] для отмены загрузки
 *
 * @param context Контекст приложения (Activity или Application)
 * @param listener Слушатель событий загрузки рекламы
 */
public class AdLoader(
    context: Context,
    private val listener: AdLoaderListener? = null,
) {

    internal val internalLoader: AdLoaderInternal

    internal var loadJob: Job? = null
    private var refreshJob: Job? = null
    private var adId: String? = null
    internal var requestConfiguration: AdRequestConfiguration? = null

    /**
     * With SupervisorJob, a failed refresh or cancel coroutine does not cancel the scope, so later
     * loads still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        internalLoader = AdLoaderInternal(
            context = context,
            listener = object : AdLoaderListener {
                override fun onAdLoaded(ad: AdModel) {
                    Logger.d(
                        "AdLoader",
                        "Реклама загружена: adId=${ad.adId}, externalId=${ad.externalId}"
                    )
                    synchronized(this@AdLoader) { loadJob = loadJob?.takeIf { it.isActive } }
                    // The previous adId must be read before scheduleAutoRefresh overwrites it. The
                    // old ad's refresh is cancelled only when the id changed.
                    adId?.takeIf { it != ad.adId }?.let {
                        scope.launch { AutoRefreshManager.cancel(it) }
                    }
                    scheduleAutoRefresh(ad)
                    // Loading runs off the main thread, so listener callbacks are posted back to
                    // it.
                    runOnMainThread {
                        listener?.onAdLoaded(ad)
                    }
                }

                override fun onAdFailedToLoad(error: SdkError) {
                    Logger.d("AdLoader", "Ошибка загрузки рекламы: error=$error")
                    synchronized(this@AdLoader) { loadJob = loadJob?.takeIf { it.isActive } }
                    runOnMainThread {
                        listener?.onAdFailedToLoad(error)
                    }
                }
            }
        )
    }

    internal fun scheduleAutoRefresh(ad: AdModel) {
        adId = ad.adId
        // Each loader keeps at most one refresh collector; the previous one stops before the new
        // one starts.
        refreshJob?.cancel()
        refreshJob = scope.launch(CoroutineName("AdAutoRefresh-${ad.adId}")) {
            AdLoaderAutoRefresh(ad.adId, this@AdLoader).attach()
        }
    }

    /**
     * Загружает рекламу с параметрами запроса.
     *
     * @param configuration Параметры слота и таргетинга ([AdRequestConfiguration])
     */
    public fun loadAd(configuration: AdRequestConfiguration) {
        AdSdk.runIfInitialized {
            Logger.d("AdLoader", "Запрос загрузки рекламы: slotId=${configuration.slotId}")
            // A new request cancels the one in flight, so two loads never run together on this
            // loader.
            synchronized(this@AdLoader) {
                loadJob?.cancel()
                requestConfiguration = configuration
                loadJob = internalLoader.load(configuration)
            }
        }
    }

    /**
     * Отменяет текущую загрузку и автообновление рекламы
     *
     * Используйте этот метод когда:
     * - Пользователь покидает экран с рекламой
     * - Вам нужно освободить ресурсы
     * - Вы хотите прервать текущий запрос
     */
    public fun cancel() {
        AdSdk.runIfInitialized {
            Logger.d("AdLoader", "Отмена загрузки рекламы")
            loadJob?.cancel()
            loadJob = null

            // Cancel auto refresh
            refreshJob?.cancel()
            refreshJob = null
            // The refresh registered for the last loaded ad is released. Clearing adId stops a
            // later load from cancelling it again.
            adId?.let {
                scope.launch { AutoRefreshManager.cancel(it) }
            }
            adId = null
        }
    }

    public companion object

}
