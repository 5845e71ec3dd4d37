/*
 * Builds an AnalyticsEvent payload from a PixelUrl and passes the event to an injectable sender,
 * which by default is X5MediaAnalytics::send. The clock can also be replaced, which fixes the
 * timestamp.
 */
package ru.x5.media.analytics.impression.internal

import ru.x5.media.analytics.X5MediaAnalytics
import ru.x5.media.analytics.model.AnalyticsEvent
import ru.x5.media.analytics.model.AnalyticsEventPriority
import ru.x5.media.analytics.model.PixelUrl
import ru.x5.media.analytics.utils.Clock
import ru.x5.media.analytics.utils.SystemClock

/**
 * Формирует AnalyticsEvent из PixelUrl и передаёт в X5MediaAnalytics.
 */
internal class PixelSender(
  private val clock: Clock = SystemClock.INSTANCE,
  private val sender: (AnalyticsEvent) -> Unit = X5MediaAnalytics::send
) {

  fun send(pixel: PixelUrl, positionNumber: Int? = null) {
    val payload = buildMap<String, Any> {
      put("value", pixel.url)
      // Integer division truncates milliseconds to whole seconds, so 1234567 ms becomes 1234.
      put("action_timestamp", clock.currentTimeMillis() / 1000L)
      // The key is present only when a position is given; null leaves it out entirely.
      positionNumber?.let { put("position_number", it) }
    }

    // The pixel's priority is wrapped as a Level, and the URL is passed both in the payload and as
    // the event's third argument.
    sender(
      AnalyticsEvent(
        payload,
        AnalyticsEventPriority.Level(pixel.priority),
        pixel.url
      )
    )
  }
}
