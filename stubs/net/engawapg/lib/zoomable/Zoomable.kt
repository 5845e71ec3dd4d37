// Stand-in for net.engawapg.lib:zoomable (rememberZoomState, ZoomState, Modifier.zoomable), which no registry here serves.
package net.engawapg.lib.zoomable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.unit.IntSize

/** Scale and pan of one zoomable content; scale 1 is the unzoomed fit. */
class ZoomState(private val maxScale: Float = 5f) {
    var scale by mutableFloatStateOf(1f)
        private set
    var offset by mutableStateOf(Offset.Zero)
        private set
    private var contentSize = Size.Zero

    /** Size of the shown content (e.g. the image's intrinsic size), once it is known. */
    fun setContentSize(size: Size) {
        contentSize = size
    }

    internal fun applyTransform(zoom: Float, pan: Offset, layoutSize: IntSize) {
        scale = (scale * zoom).coerceIn(1f, maxScale)
        offset = clamp(offset + pan, layoutSize)
    }

    /** Double tap: zoom in from the fit, or back to the fit. */
    internal fun toggle(layoutSize: IntSize) {
        scale = if (scale > 1f) 1f else DOUBLE_TAP_SCALE.coerceAtMost(maxScale)
        offset = clamp(offset, layoutSize)
    }

    // The content is scaled about its centre, so it may move at most half its growth each way.
    private fun clamp(value: Offset, layoutSize: IntSize): Offset {
        val maxX = layoutSize.width * (scale - 1f) / 2f
        val maxY = layoutSize.height * (scale - 1f) / 2f
        return Offset(value.x.coerceIn(-maxX, maxX), value.y.coerceIn(-maxY, maxY))
    }

    private companion object {
        const val DOUBLE_TAP_SCALE = 2.5f
    }
}

@Composable
fun rememberZoomState(maxScale: Float = 5f): ZoomState = remember { ZoomState(maxScale) }

/**
 * Pinch zoom, pan while zoomed and double-tap zoom, drawn through graphicsLayer. Nothing is
 * consumed while the content is unzoomed and touched by one finger, so a pager, a tap handler or a
 * drag-to-dismiss around it still gets those gestures.
 */
fun Modifier.zoomable(zoomState: ZoomState): Modifier = this
    .pointerInput(zoomState) {
        var lastTapUp = 0L
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            var isTap = true
            var upTime = down.uptimeMillis
            do {
                val event = awaitPointerEvent()
                val fingers = event.changes.count { it.pressed }
                if (fingers > 1 || zoomState.scale > 1f) {
                    zoomState.applyTransform(event.calculateZoom(), event.calculatePan(), size)
                    event.changes.forEach { if (it.positionChanged()) it.consume() }
                }
                if (fingers > 1 || event.changes.any { (it.position - down.position).getDistance() > viewConfiguration.touchSlop }) {
                    isTap = false
                }
                if (fingers == 0) upTime = event.changes.first().uptimeMillis
            } while (fingers > 0)
            // A second tap soon after the first toggles the zoom.
            lastTapUp = if (!isTap) {
                0L
            } else if (lastTapUp != 0L && down.uptimeMillis - lastTapUp <= viewConfiguration.doubleTapTimeoutMillis) {
                zoomState.toggle(size)
                0L
            } else {
                upTime
            }
        }
    }
    .graphicsLayer {
        scaleX = zoomState.scale
        scaleY = zoomState.scale
        translationX = zoomState.offset.x
        translationY = zoomState.offset.y
    }
