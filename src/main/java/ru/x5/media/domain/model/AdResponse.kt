/*
 * Holds an ad response as immutable data: an optional id, a list of creatives, an autoscroll
 * interval and two optional timestamps. Each PayloadItem carries the creative's texts, URLs and
 * pixel references. A PayloadItem may also carry a creative type, a text-graphics block and a GIF
 * URL, each with a default. CreativeType.fromString maps an incoming string to a known kind or
 * UNKNOWN.
 */
package ru.x5.media.domain.model

/**
 * When omitted, autoscrollIntervalMs is 0 and both timestamps are null.
 */
internal data class AdResponse(
    val id: String?,
    val payload: List<PayloadItem>,
    val autoscrollIntervalMs: Int = 0,
    val requestTimestampUnix: Long? = null,
    val responseReceivedAtMillis: Long? = null,
) {
    data class PayloadItem(
        val orgInfo: String,
        val erid: String,
        val clickUrl: String,
        val imageUrl: String,
        val deliverPixelUrl: PixelRef,
        val renderPixelUrl: PixelRef,
        val nonViewableShowPixelUrl: PixelRef,
        val viewableShowPixelUrl: PixelRef,
        val verificationViewableShowPixelUrl: String,
        val clickPixelUrl: PixelRef,
        val verificationClickUrl: String,
        val externalId: String,
        val index: Int,
        val linkInfo: String,
        val creativeType: CreativeType = CreativeType.UNKNOWN,
        val textGraphicsBlock: TextGraphicsBlock? = null,
        val gifUrl: String = "",
    ) {
        /**
         * This replaces the generated toString and leaves out creativeType, textGraphicsBlock and
         * gifUrl. Equality and hashCode still compare every property.
         */
        override fun toString(): String =
            "PayloadItem(orgInfo='$orgInfo', erid='$erid', clickUrl='$clickUrl', imageUrl='$imageUrl', " +
                "deliverPixelUrl='$deliverPixelUrl', renderPixelUrl='$renderPixelUrl', " +
                "nonViewableShowPixelUrl='$nonViewableShowPixelUrl', viewableShowPixelUrl='$viewableShowPixelUrl', " +
                "verificationViewableShowPixelUrl='$verificationViewableShowPixelUrl', clickPixelUrl='$clickPixelUrl', " +
                "verificationClickUrl='$verificationClickUrl', externalId='$externalId', index=$index, " +
                "linkInfo='$linkInfo')"
    }

    /** Text and button of a text-graphics creative. */
    data class TextGraphicsBlock(
        val title: String,
        val bodyText: String,
        val buttonText: String,
        val disclaimerText: String?,
    )

    /** Creative kind from the response's creative_type (matched by name, any case). */
    enum class CreativeType {
        TEXT_GRAPHICS_BLOCK,
        UNKNOWN;

        companion object {
            /**
             * null or an unmatched string gives UNKNOWN. For example, "text_graphics_block" gives
             * TEXT_GRAPHICS_BLOCK, while "text-graphics-block" gives UNKNOWN because the hyphens
             * differ from the underscores.
             */
            fun fromString(value: String?): CreativeType =
                entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
