/*
 * Describes a font resource by id, weight, style and variation settings, and counts two fonts as
 * equal only when all four match.
 */
package ui.text.font

data class ResourceFont(
    val resId: Int,
    val weight: FontWeight,
    val style: Int,
    val settings: FontSettings
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceFont) return false
        return resId == other.resId && weight == other.weight && style == other.style && settings == other.settings
    }

    /**
     * The hash combines the fields with multiplier 31. For example, resId 1, weight 400, style 0
     * and empty entries (hash 1) gives 12839922.
     */
    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + weight.weight
        result = 31 * result + style
        // blocking loading strategy
        result = 31 * result + 0
        result = 31 * result + settings.entries.hashCode()
        return result
    }

    /**
     * The text omits settings; style codes other than 0 and 1 print Invalid.
     */
    override fun toString(): String {
        val styleString = when (style) {
            0 -> "Normal"
            1 -> "Italic"
            else -> "Invalid"
        }

        return "ResourceFont(resId=$resId, weight=$weight, style=$styleString, " +
            "loadingStrategy=Blocking)"
    }
}
