/*
 * Pairs a tracking URL with an integer priority and compares instances by value, so two match only
 * when both url and priority are equal.
 */
package ru.x5.media.analytics.model

/**
 * URL de tracking com a sua prioridade.
 */
class PixelUrl(
    val url: String,
    val priority: Int = 0,
) {
    /**
     * Rejects empty or whitespace-only URLs at construction.
     */
    init {
        require(url.isNotBlank()) { "pixel.url must not be blank" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as PixelUrl
        if (url != other.url) return false
        if (priority != other.priority) return false
        return true
    }

    /**
     * Combines the url hash with priority so that equal pairs hash alike; for example, hash h and
     * priority 2 give 31*h+2.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun toString(): String =
        "PixelUrl(url=$url, priority=$priority)"
}
