package app.rating2

import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.platform.LocalGraphicsContext

// Runs the layer animation, then hands the layer back to the graphics context.
suspend fun RatingProgressAnimation(
    animator: RatingAnimator,
    layer: GraphicsLayer,
    progress: Float,
    invalidate: Boolean,
) {
    val host = animator.node
    animator.animate(layer, progress)
    // The layer is released only after animate returns, so it is not handed back while the
    // animation is still running.
    host.currentValueOf(LocalGraphicsContext).releaseGraphicsLayer(layer)
    // A redraw needs both the caller's flag and the animator's redrawOnFinish to be set.
    if (invalidate && animator.redrawOnFinish) host.invalidateDraw()
}
