/*
 * Holds one analytics event (a payload map, a priority and an optional deduplication key) and
 * gives it value equality over all three fields, as a data class would.
 */
package ru.x5.media.analytics.model

class AnalyticsEvent(
    val payload: Map<String, Any>,
    val priority: AnalyticsEventPriority = AnalyticsEventPriority.None,
    val deduplicationKey: String? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || AnalyticsEvent::class.java != other.javaClass) return false
        other as AnalyticsEvent

        // Map equality compares entries, so payloads with the same keys and values match whatever
        // map type each one uses.
        if (payload != other.payload) return false
        if (priority != other.priority) return false
        if (deduplicationKey != other.deduplicationKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = payload.hashCode()
        result = 31 * result + priority.hashCode()
        // A null deduplicationKey adds 0, so two events that both lack a key hash alike.
        result = 31 * result + (deduplicationKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AnalyticsEvent(payload=$payload, priority=$priority, deduplicationKey=$deduplicationKey)"
    }
}
