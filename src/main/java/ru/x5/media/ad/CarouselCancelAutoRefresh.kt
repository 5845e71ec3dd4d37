package ru.x5.media.ad

import ru.x5.media.domain.refresh.AutoRefreshManager

/**
 * Содержит логику отмены автообновления для [CarouselAdLoader].
 */
internal class CarouselCancelAutoRefresh(
  private val key: String
) {
  /**
   * Помечает ключ невидимым и отменяет автообновление для него.
   */
  suspend fun cancelRefresh() {
    // Visibility is set to false before the refresh for this key is cancelled.
    AutoRefreshManager.updateVisibility(key, false)
    AutoRefreshManager.cancel(key)
  }
}
