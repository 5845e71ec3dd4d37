/*
 * Draw callback that paints the content and then the placeholder, each at an alpha read from an
 * animated state, through one shared Paint. For each part, a value of at least 0.99 draws it
 * directly, a value from 0.01 to 0.99 draws it inside a layer at that alpha, and a value below
 * 0.01 skips it. The outline returned by drawPlaceholder is kept in cachedPainter and passed back
 * on the next frame, together with the size and layout direction that were stored at the end of
 * the previous call.
 */
package app.ui.placeholder

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.LayoutDirection
import app.ui.drawing.drawPlaceholder

class CrossfadeDrawModifier(
    private val painter: Paint,
    private val cachedPainter: Ref<Outline>,
    private val shape: Shape,
    private val color: Color,
    private val contentScale: PlaceholderHighlight,
    private val layoutDirectionState: Ref<LayoutDirection>,
    private val intSizeState: Ref<Size>,
    private val placeholderAlpha: State<Float>,
    private val contentAlpha: State<Float>,
    private val scaleState: State<Float>
) : (ContentDrawScope) -> Unit {

    override fun invoke(drawScope: ContentDrawScope) {
        val placeholderA = placeholderAlpha.value
        val p = painter

        // While fading, the content is drawn into a layer with the current alpha
        if (placeholderA in 0.01f..0.99f) {
            // The Paint is shared by both layers, so its alpha has to be set again before each
            // saveLayer.
            p.alpha = placeholderAlpha.value
            drawScope.drawIntoCanvas { canvas ->
                canvas.saveLayer(Rect(Offset.Zero, drawScope.size), p)
                drawScope.drawContent()
                // restore composites the layer at the paint's alpha; without it, the placeholder
                // drawn below would land in the faded content layer.
                canvas.restore()
            }
        } else if (placeholderAlpha.value >= 0.99f) {
            drawScope.drawContent()
        }

        val contentA = contentAlpha.value
        val ct = contentScale
        val sh = shape
        val sc = scaleState

        if (contentA in 0.01f..0.99f) {
            p.alpha = contentAlpha.value
            drawScope.drawIntoCanvas { canvas ->
                canvas.saveLayer(Rect(Offset.Zero, drawScope.size), p)
                // The returned outline replaces the cached one, and drawPlaceholder receives it
                // again on the next frame.
                cachedPainter.value = drawScope.drawPlaceholder(
                    sh,
                    color,
                    ct,
                    sc.value,
                    cachedPainter.value,
                    layoutDirectionState.value,
                    intSizeState.value
                )
                canvas.restore()
            }
        } else if (contentAlpha.value >= 0.99f) {
            cachedPainter.value = drawScope.drawPlaceholder(
                sh,
                color,
                ct,
                sc.value,
                cachedPainter.value,
                layoutDirectionState.value,
                intSizeState.value
            )
        }

        // Size and direction are stored only after drawing, so drawPlaceholder always receives the
        // previous frame's values, or null on the first frame.
        intSizeState.value = drawScope.size
        layoutDirectionState.value = drawScope.layoutDirection
    }
}
