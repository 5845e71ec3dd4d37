package app.window

import android.graphics.Rect
import bounds.WindowBounds

/**
 * Contains metrics around a window including its [bounds] and [density].
 *
 * @param bounds The bounds of the current window.
 * @param density The density of the current window.
 */
class WindowMetrics(
    val bounds: WindowBounds,
    val density: Float,
) {
    /**
     * Wraps a raw Rect, so both constructors store bounds as a WindowBounds.
     */
    constructor(bounds: Rect, density: Float) : this(
        bounds = WindowBounds(bounds),
        density = density,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals a WindowMetrics.
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics
        if (bounds != other.bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares.
        return 31 * bounds.hashCode() + density.hashCode()
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$bounds, density=$density)"
    }
}
