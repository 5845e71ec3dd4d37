package ru.x5.media.ad

import ru.x5.media.domain.refresh.AutoRefreshManager

/**
 * Содержит логику отмены автообновления для [AdLoader].
 */
internal class AdLoaderCancelAutoRefresh(
  private val key: String
) {
  /**
   * Помечает ключ невидимым и отменяет автообновление для него.
   */
  suspend fun cancelRefresh() {
    // The key is marked invisible first, then its refresh is cancelled.
    AutoRefreshManager.updateVisibility(key, false)
    AutoRefreshManager.cancel(key)
  }
}
