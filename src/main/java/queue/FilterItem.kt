package queue

import kotlinx.serialization.json.JsonObject
import ru.x5.media.analytics.data.pixel.QueueItem

/**
 * One batch of a drain: the queued items and, in the same order, the payloads sent for them.
 */
internal class FilterItem(
    val items: List<QueueItem>,
    val payloads: List<JsonObject>,
)
