/*
 * A layout and draw modifier that applies a ShimmerEffect to its content. measure records the
 * measured size and refreshes the gradient for it, so draw depends on measure having run first.
 * draw paints the content into an offscreen layer and then lets the effect blend its mask over it,
 * with alpha carrying the animation progress.
 */
package shimmer

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class ShimmerNode(
    private val shimmer: ShimmerEffect,
    private val alpha: Float,
    private val paint: Paint,
) : DrawModifier, LayoutModifier {
    private var size: Size = Size.Zero

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The stored size gives the layer bounds and the rect the effect paints in draw.
        size = Size(placeable.width.toFloat(), placeable.height.toFloat())
        shimmer.updateGradient(size)

        // The child is placed at the origin at its own size, so layout is unchanged.
        return layout(
            width = placeable.width,
            height = placeable.height,
            placementBlock = {
                placeable.place(x = 0, y = 0)
            },
        )
    }

    override fun ContentDrawScope.draw() {
        val canvas = drawContext.canvas
        val bounds = Rect(
            0F,
            0F,
            this@ShimmerNode.size.width,
            this@ShimmerNode.size.height,
        )
        try {
            // The layer keeps the DstIn mask from erasing what lies behind this node.
            canvas.saveLayer(bounds = bounds, paint = paint)
            drawContent()
            shimmer.draw(
                canvas = canvas,
                size = this@ShimmerNode.size,
                alpha = alpha,
            )
        } finally {
            // Running restore in finally balances saveLayer even if drawing the content or the
            // effect throws.
            canvas.restore()
        }
    }
}
