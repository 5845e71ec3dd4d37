package ru.x5.media.ad

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.withContext
import ru.x5.media.domain.refresh.AutoRefreshManager
import ru.x5.media.analytics.utils.Logger

/**
 * Содержит верхнеуровневую логику автообновления для [CarouselAdLoader]
 * через AutoRefreshManager.observe
 */
internal class CarouselAttachAutoRefresh(
  private val key: String,
  private val loader: CarouselAdLoader
) {
  /**
   * Подключается к AutoRefreshManager.observe(key) => при каждом новом тике
   * вызываем loader.loadCarousel(...) c параметром forceRequest = true
   */
  suspend fun attach() {
    // Ticks arriving before lastConfiguration is set are dropped; one extra tick can wait in the
    // buffer.
    AutoRefreshManager.observe(key)
      .buffer(1)
      .collect { loader.lastConfiguration?.let { oldConfig ->

        Logger.d("CarouselAdLoader", "Загрузка рекламы запрошена через автообновление: key=$key")

        val newConfig = AdRequestConfiguration(
          slotId = oldConfig.slotId,
          screenName = oldConfig.screenName,
          targetContext = oldConfig.targetContext,
          forceRequest = true
        )
        // The load runs on the main thread, as the loader's callbacks and cancel do, inside this
        // attach job, so a cancel that comes first drops it.
        withContext(Dispatchers.Main) {
          loader.loadCarousel(newConfig)
        }

      }
      }
  }
}
