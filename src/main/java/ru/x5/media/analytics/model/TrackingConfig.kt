/*
 * Describes one tracking target: a non-blank id, optional pixel URLs for non-viewable and viewable
 * shows, each with its own priority, and an optional position. Construction rejects blank ids.
 * Internal getters pair each URL with its priority as a PixelUrl only when that URL is set, and
 * they build a new object on every read. Equality, hashing and toString are written by hand over
 * all six constructor properties.
 */
package ru.x5.media.analytics.model

class TrackingConfig(
    val trackingId: String,
    val nonViewableShowPixelUrl: String? = null,
    val nonViewableShowPriority: Int = 0,
    val viewableShowPixelUrl: String? = null,
    val viewableShowPriority: Int = 0,
    val positionNumber: Int? = null,
) {

    init {
        // Whitespace-only ids count as blank, so " " throws IllegalArgumentException at
        // construction.
        require(trackingId.isNotBlank()) { "trackingId must not be blank" }
    }

    /**
     * Returns null when the URL is null; the priority alone never yields a pixel.
     */
    internal val nonViewableShowPixel: PixelUrl?
        get() = nonViewableShowPixelUrl?.let { PixelUrl(it, nonViewableShowPriority) }

    internal val viewableShowPixel: PixelUrl?
        get() = viewableShowPixelUrl?.let { PixelUrl(it, viewableShowPriority) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || TrackingConfig::class.java != other::class.java) return false

        other as TrackingConfig

        if (trackingId != other.trackingId) return false
        if (nonViewableShowPixelUrl != other.nonViewableShowPixelUrl) return false
        if (nonViewableShowPriority != other.nonViewableShowPriority) return false
        if (viewableShowPixelUrl != other.viewableShowPixelUrl) return false
        if (viewableShowPriority != other.viewableShowPriority) return false
        if (positionNumber != other.positionNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackingId.hashCode()
        // A null field contributes 0, so a null positionNumber and a positionNumber of 0 hash the
        // same, but equals still tells them apart.
        result = 31 * result + (nonViewableShowPixelUrl?.hashCode() ?: 0)
        result = 31 * result + nonViewableShowPriority
        result = 31 * result + (viewableShowPixelUrl?.hashCode() ?: 0)
        result = 31 * result + viewableShowPriority
        result = 31 * result + (positionNumber ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrackingConfig(" +
                "trackingId=$trackingId, " +
                "nonViewableShowPixelUrl=$nonViewableShowPixelUrl, " +
                "nonViewableShowPriority=$nonViewableShowPriority, " +
                "viewableShowPixelUrl=$viewableShowPixelUrl, " +
                "viewableShowPriority=$viewableShowPriority, " +
                "positionNumber=$positionNumber" +
                ")"
    }
}
