/*
 * Callable that switches on kind: 0 sets a layer's alpha to value, 1 compares value with an
 * Interval, and any other kind calls graphicsLayerAlpha.
 */
package app.food.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.weldato.ui.graphicsLayerAlpha
import ranges.Interval

class ComposeLambda(private val kind: Int, private val value: Float) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> applyGraphicsLayer(value, p1 as GraphicsLayerScope)
            1 -> {
                val interval = p1 as Interval
                // With value 5, interval 6..9 gives 1, 2..5 gives -1 because its end is not above
                // value, and 2..7 gives 0.
                if (interval.start > value) 1 else if (interval.end <= value) -1 else 0
            }
            else -> graphicsLayerAlpha(value, p1 as GraphicsLayerScope)
        }
    }
}
