/*
 * Bundles the direction, speed multiplier, distance limit and callback for a scroll; DEFAULT is an
 * inert forward scroll with zero speed and distance.
 */
package app.ui.scroll

internal data class ScrollInfo(
    val direction: Direction,
    val speedMultiplier: Float,
    val maxScrollDistanceProvider: () -> Float,
    val onScroll: suspend () -> Unit,
) {
    companion object {
        val DEFAULT = ScrollInfo(
            direction = Direction.FORWARD,
            speedMultiplier = 0f,
            maxScrollDistanceProvider =
                ZeroFloatFactory,
            onScroll = {},
        )
    }
}
