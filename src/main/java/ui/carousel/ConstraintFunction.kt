package ui.carousel

import androidx.compose.ui.layout.Placeable

/**
 * Shared function values, reused by every carousel layout pass.
 */
object ConstraintFunction {

    /** Placement block that places nothing. */
    val LAYOUT_NO_OP: (Placeable.PlacementScope) -> Unit = {}

    /** Index mapping that returns the page index unchanged. */
    val INT_VALUE_MAPPER: (Int) -> Int = { it }
}
