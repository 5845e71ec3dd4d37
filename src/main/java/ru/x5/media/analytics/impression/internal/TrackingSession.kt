package ru.x5.media.analytics.impression.internal

import ru.x5.media.analytics.model.PixelUrl
import ru.x5.media.analytics.model.TrackingConfig

/**
 * Состояние сессии трекинга конкретной ad-нагрузки.
 * Хранит список отправленных URL для дедупликации.
 */
internal class TrackingSession(
  val config: TrackingConfig,
  restoredUrls: Set<String> = emptySet()
) {

  /** URL, которые уже были отправлены (для дедупликации) */
  val sentUrls: MutableSet<String> = restoredUrls.toMutableSet()

  /** URL пикселя уже отправлен (null = нечего отправлять). */
  fun allSent(url: PixelUrl?): Boolean = url == null || url.url in sentUrls
}
