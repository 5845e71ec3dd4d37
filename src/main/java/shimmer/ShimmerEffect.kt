/*
 * A shimmer painter: size the gradient first, then draw each frame.
 */
package shimmer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas

interface ShimmerEffect {
    fun updateGradient(size: Size)

    fun draw(canvas: Canvas, size: Size, alpha: Float)
}
