/*
 * Holds the shimmer settings along with the factory that turns them into an effect. The init block
 * throws IllegalArgumentException at construction if either alpha, dropOff or intensity lies
 * outside 0..1, NaN included, while the tilt is not checked.
 */
package shimmer

data class ShimmerTheme(
    val shimmerEffectFactory: ShimmerEffectFactory,
    val alphaOfUnhighlitedArea: Float,
    val alphaOfHighlightedArea: Float,
    val direction: Direction,
    val dropOff: Float,
    val intensity: Float,
    val tiltInDegree: Float,
) {
    init {
        require(alphaOfUnhighlitedArea in 0f..1f) {
            "baseAlpha must be between 0f and 1f but it is $alphaOfUnhighlitedArea"
        }
        require(alphaOfHighlightedArea in 0f..1f) {
            "highlightAlpha must be between 0f and 1f but it is $alphaOfHighlightedArea"
        }
        require(dropOff in 0f..1f) { "dropOff must be between 0f and 1f but it is $dropOff"
        }
        require(intensity in 0f..1f) { "intensity must be between 0f and 1f but it is $intensity"
        }
    }

    companion object {
        /**
         * The default uses a faint 0.1 base and a full-alpha highlight, tilted 40 degrees and
         * sweeping left to right, with intensity 0 placing the peak stop just before the centre.
         */
        val Default = ShimmerTheme(
            shimmerEffectFactory = LinearShimmerEffectFactory,
            alphaOfUnhighlitedArea = 0.1f,
            alphaOfHighlightedArea = 1f,
            direction = Direction.LeftToRight,
            dropOff = 0.5f,
            intensity = 0.0f,
            tiltInDegree = 40f,
        )
    }
}
