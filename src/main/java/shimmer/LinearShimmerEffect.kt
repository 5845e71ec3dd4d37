/*
 * Paints the moving highlight as a white linear gradient drawn with DstIn over content already in
 * the layer, so the content keeps its alpha only where the gradient allows it. updateGradient must
 * run before draw for a given size, because it builds the shader and stores the travel offsets and
 * pivot that draw reads. Each draw then rotates the shader about the box centre by the tilt and
 * shifts it by the direction's offset for the current progress.
 */
package shimmer

import android.graphics.Matrix
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import kotlin.math.tan

internal class LinearShimmerEffect(
    alphaOfUnhighlightedArea: Float,
    alphaOfHighlightedArea: Float,
    private val direction: Direction,
    dropOff: Float,
    intensity: Float,
    private val tiltInDegrees: Float,
) : ShimmerEffect {

    private var offsetX = 0F
    private var offsetY = 0F
    private var pivotX = 0F
    private var pivotY = 0F
    /**
     * For example, 40 degrees gives about 0.84, which updateGradient uses to lengthen the travel
     * by the extra horizontal reach of the slanted band.
     */
    private val tiltTangent = tan(Math.toRadians(tiltInDegrees.toDouble())).toFloat()

    /**
     * Colors of the gradient: unhighlighted at both ends, highlighted in between.
     */
    private val colors = listOf(
        Color.White.copy(alpha = alphaOfUnhighlightedArea),
        Color.White.copy(alpha = alphaOfHighlightedArea),
        Color.White.copy(alpha = alphaOfUnhighlightedArea),
    )

    /**
     * Stops of the gradient.
     * i.e., `[x, y, z]`
     * x = (1-intensity - dropOff) / 2
     * y = (1-intensity - 0.1%) / 2
     * z = (1+intensity + dropOff) / 2 = 1 - x
     */
    private val colorStops: List<Float> = listOf(
        ((1 - intensity) - dropOff).div(2).coerceIn(0f, 1f),
        ((1 - intensity) - 0.001F).div(2).coerceIn(0f, 1f),
        ((1 + intensity) + dropOff).div(2).coerceIn(0f, 1f),
    )

    // DstIn keeps the drawn content only where the gradient is opaque.
    private val paint = Paint().apply {
        isAntiAlias = true
        style = PaintingStyle.Fill
        blendMode = BlendMode.DstIn
    }

    override fun updateGradient(size: Size) {
        val width = size.width
        val height = size.height
        offsetY = (height + (width * tiltTangent))
        // With width 300, height 100 and a 40 degree tilt, offsetX = 300 + 100 * 0.84, or about
        // 384, so the band starts and ends fully outside the box.
        offsetX = (width + (height * tiltTangent))
        pivotX = width / 2
        pivotY = height / 2
        // With the default theme (intensity 0, dropOff 0.5), the stops are 0.25, 0.4995 and 0.75,
        // so the gradient is dim up to a quarter of the span, peaks near the middle and is dim
        // again past three quarters.
        paint.shader = LinearGradientShader(
            from = Offset.Zero,
            to = direction.toPackedOffset(width, height),
            colors = colors,
            colorStops = colorStops,
        )
    }

    override fun draw(canvas: Canvas, size: Size, alpha: Float) {
        val (offsetX, offsetY) = direction.offsetsFor(
            offsetX = this.offsetX,
            offsetY = this.offsetY,
            progress = alpha,
        )

        paint.shader?.let { shader ->
            val matrix = Matrix()
            shader.getLocalMatrix(matrix)
            // Resetting to identity each frame keeps rotations and translations from stacking
            // across frames.
            matrix.reset()
            matrix.postRotate(tiltInDegrees, pivotX, pivotY)
            // Post-concatenation rotates about the centre first, then moves the rotated band along
            // the direction in screen space.
            matrix.postTranslate(offsetX, offsetY)
            shader.setLocalMatrix(matrix)
        }
        // A filled rect over the whole size applies the DstIn mask to every drawn pixel of the
        // content.
        canvas.drawRect(
            left = 0f,
            top = 0f,
            right = size.width,
            bottom = size.height,
            paint = paint,
        )
    }
}
