/*
 * A stateless singleton that builds a LinearShimmerEffect, passing every parameter through
 * unchanged; the default theme uses it.
 */
package shimmer

object LinearShimmerEffectFactory : ShimmerEffectFactory {
    override fun createShimmerEffect(
        alphaOfUnhighlightedArea: Float,
        alphaOfHighlightedArea: Float,
        direction: Direction,
        dropOff: Float,
        intensity: Float,
        tiltInDegrees: Float,
    ): ShimmerEffect {
        // Each call returns a new effect, because an effect keeps mutable, size-dependent state.
        return LinearShimmerEffect(
            alphaOfUnhighlightedArea = alphaOfUnhighlightedArea,
            alphaOfHighlightedArea = alphaOfHighlightedArea,
            direction = direction,
            dropOff = dropOff,
            intensity = intensity,
            tiltInDegrees = tiltInDegrees,
        )
    }
}
