/*
 * Describes how the shimmer band travels across a box: each direction gives the end point of the
 * shader's gradient and the translation for a given animation progress, with lerp as the shared
 * interpolation that LinearShimmerEffect relies on.
 */
package shimmer

import androidx.compose.ui.geometry.Offset

sealed class Direction {
    fun lerp(
        start: Float,
        stop: Float,
        fraction: Float,
    ): Float = (stop - start) * fraction + start

    abstract fun toPackedOffset(width: Float, height: Float): Offset

    abstract fun offsetsFor(
        offsetX: Float,
        offsetY: Float,
        progress: Float,
    ): Pair<Float, Float>

    object LeftToRight : Direction() {
        override fun toPackedOffset(width: Float, height: Float): Offset {
            return Offset(width, 0F)
        }

        // Slides only horizontally, from -offsetX at progress 0 to +offsetX at progress 1; for
        // example, offsetX 200 and progress 0.25 give 400 * 0.25 - 200 = -100.
        override fun offsetsFor(
            offsetX: Float,
            offsetY: Float,
            progress: Float,
        ): Pair<Float, Float> = Pair(
            lerp(-offsetX, offsetX, progress),
            0F,
        )
    }
}
