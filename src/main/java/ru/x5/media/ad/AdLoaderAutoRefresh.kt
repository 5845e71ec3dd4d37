package ru.x5.media.ad

import kotlinx.coroutines.flow.buffer
import ru.x5.media.domain.refresh.AutoRefreshManager
import ru.x5.media.analytics.utils.Logger

/**
 * Содержит верхнеуровневую логику автообновления для [AdLoader]
 * через [AutoRefreshManager.observe].
 */
internal class AdLoaderAutoRefresh(
  private val key: String,
  private val loader: AdLoader
) {
  /**
   * Подключается к AutoRefreshManager.observe(key) => при каждом новом тике
   * отменяет текущую загрузку и запускает новую c параметром forceRequest = true
   */
  suspend fun attach() {
    // buffer(1) lets one tick wait while the collector is busy; further ticks suspend the producer
    // until it catches up.
    AutoRefreshManager.observe(key)
      .buffer(1)
      .collect {
        // Ticks are ignored until a configuration has been set.
        loader.requestConfiguration?.let { oldConfig ->

          Logger.d("AdLoader", "Загрузка рекламы запрошена через автообновление: slotId=${oldConfig.slotId}")

          val newConfig = AdRequestConfiguration(
            slotId = oldConfig.slotId,
            screenName = oldConfig.screenName,
            targetContext = oldConfig.targetContext,
            forceRequest = true
          )

          // The job is kept so the next tick can cancel this load before starting another.
          synchronized(loader) {
            loader.loadJob?.cancel()
            loader.loadJob = loader.internalLoader.load(newConfig)
          }
        }
      }
  }

}
