package bounds

import android.graphics.Rect

/**
 * The edges of a window in pixels; equal when all four edges match.
 */
data class WindowBounds(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)
}
