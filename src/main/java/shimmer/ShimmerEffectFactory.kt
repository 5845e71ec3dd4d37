package shimmer

/**
 * The ranges below are enforced only by ShimmerTheme. Calling createShimmerEffect directly with
 * raw floats skips those checks, and the defaults are read from ShimmerTheme.Default. Each call
 * should return a fresh effect, because an effect keeps per-size state between updateGradient and
 * draw.
 */
interface ShimmerEffectFactory {
    /**
     * Creates a ShimmerEffect with the specified parameters.
     *
     * @param alphaOfUnhighlightedArea The transparency level of the dimmer area of the shimmer effect.
     * - 0f means fully transparent.
     * - 1f means fully opaque.
     *
     * @param alphaOfHighlightedArea The transparency level of the shining area of the shimmer effect.
     * - 0f means fully transparent.
     * - 1f means fully opaque.
     *
     * @param direction The direction in which the shimmer effect appears to move.
     * - LeftToRight: Shimmer moves from left to right.
     *
     * @param dropOff Controls the gradient distribution of the shimmer effect, determining the size of the shining area.
     * - Set to 0f for a hard-bounded shimmer effect (sharp alpha change).
     * - Set to 1f for the smoothest gradient in alpha change.
     *
     * @param intensity Determines how far the gradient stops of the shimmer effect spread from its center.
     *
     * @param tiltInDegrees The tilt angle of the shimmer's shape in degrees.
     * For the left-to-right movement:
     * - 0f means the shimmer has a straight, vertical shape.
     * - Positive values tilt the shape clockwise into a slash ("/") shape.
     * - Negative values tilt the shape counterclockwise into a backslash ("\") shape.
     *
     */
    fun createShimmerEffect(
        alphaOfUnhighlightedArea: Float = ShimmerTheme.Default.alphaOfUnhighlitedArea,
        alphaOfHighlightedArea: Float = ShimmerTheme.Default.alphaOfHighlightedArea,
        direction: Direction = ShimmerTheme.Default.direction,
        dropOff: Float = ShimmerTheme.Default.dropOff,
        intensity: Float = ShimmerTheme.Default.intensity,
        tiltInDegrees: Float = ShimmerTheme.Default.tiltInDegree,
    ): ShimmerEffect
}
