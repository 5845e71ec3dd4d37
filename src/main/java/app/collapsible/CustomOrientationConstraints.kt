/*
 * Holds layout bounds as main-axis and cross-axis ranges, so sizing code can work along one
 * direction without branching on width versus height. The secondary constructor maps Compose
 * Constraints and an Orientation onto the four bounds. equals and hashCode both use exactly those
 * four values, so a Horizontal and a Vertical instance built from transposed width and height
 * compare equal.
 */
package app.collapsible

import androidx.compose.ui.unit.Constraints
import androidx.compose.foundation.gestures.Orientation

internal class CustomOrientationConstraints (

    val mainAxisMin: Int,
    val mainAxisMax: Int,
    val crossAxisMin: Int,
    private val crossAxisMax: Int
)
{
    /**
     * Only Horizontal puts width on the main axis; every other Orientation puts height there. For
     * example, Horizontal with width 10..100 and height 0..40 gives main 10..100 and cross 0..40.
     */
    constructor(
        constraints : Constraints,
        orientation : Orientation,
    ) : this (
        mainAxisMin = if (orientation == Orientation.Horizontal) constraints.minWidth else constraints.minHeight,
        mainAxisMax = if (orientation == Orientation.Horizontal) constraints.maxWidth else constraints.maxHeight,
        crossAxisMin = if (orientation == Orientation.Horizontal) constraints.minHeight else constraints.minWidth,
        crossAxisMax = if (orientation == Orientation.Horizontal) constraints.maxHeight else constraints.maxWidth
    )

    /**
     * Equality is by value over all four bounds, including the private crossAxisMax.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomOrientationConstraints) return false

        if (mainAxisMin != other.mainAxisMin) return false
        if (mainAxisMax != other.mainAxisMax) return false
        if (crossAxisMin != other.crossAxisMin) return false
        if (crossAxisMax != other.crossAxisMax) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold, which wraps silently on Int overflow; for bounds 1, 2, 3,
     * 4 it gives 1, then 33, then 1026, then 31810.
     */
    override fun hashCode(): Int {
        var result = mainAxisMin.hashCode()
        result = 31 * result + mainAxisMax
        result = 31 * result + crossAxisMin
        result = 31 * result + crossAxisMax
        return result
    }

    override fun toString(): String {
        return "CustomOrientationIndependentConstraints(mainAxisMin=$mainAxisMin" +
                ", mainAxisMax=$mainAxisMax" +
                ", crossAxisMin=$crossAxisMin" +
                ", crossAxisMax=$crossAxisMax)"
    }
}
