package app.design.theme

/**
 * The user's font size bucket (system font scale): above 1.5 LARGE_17, above 1.0 LARGE_15, 1.0
 * STANDART, below SMALL - the buckets ui2/PanelRenderer picks its tables by.
 */
enum class FontScale {
    SMALL, STANDART, LARGE_15, LARGE_17;

    companion object {
        fun of(fontScale: Float): FontScale = when {
            fontScale > 1.5f -> LARGE_17
            fontScale > 1.0f -> LARGE_15
            fontScale < 1.0f -> SMALL
            else -> STANDART
        }
    }
}

/** The font settings of the current composition. */
class FontSettings(val scale: FontScale)
