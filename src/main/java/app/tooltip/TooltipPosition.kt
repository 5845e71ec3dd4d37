package app.tooltip

/**
 * Where the tooltip sits relative to its target: above it (TOP) or below it (BOTTOM).
 */
enum class TooltipPosition {
    TOP,
    BOTTOM,
}
