/*
 * Hands a measured child, a fixed x offset and a computed y to receiver.k.
 */
package ui.carousel

import app.compose.runtime.Placeable
import w3.Constraints

class PlaceItemFunction(
    private val placeable: Placeable,
    private val offsetX: Int,
    private val constraints: Constraints,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(receiver: Placeable.PlacementScope) {
        // This is the spare minimum height, never negative: minHeight 40 and child height 30 give
        // 10.
        val y = (constraints.minHeight - placeable.height).coerceAtLeast(0)
        receiver.k(placeable, offsetX, y)
    }
}
