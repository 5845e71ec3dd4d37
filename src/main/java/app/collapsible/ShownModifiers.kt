/*
 * Modifiers that call onShown once, when a composable first becomes visible enough in the window.
 * On each layout pass, onGloballyPositioned compares the element's window bounds with the host
 * View's visible rect. On the first pass that succeeds, it calls onShown and sets a remembered
 * flag, so later passes do nothing. The flag resets only when keys change.
 */
package app.collapsible

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

fun Modifier.halfShownModifier(
    keys: Array<out Any?> = arrayOf(Unit),
    onShown: () -> Unit,
): Modifier = composed {
    val view = LocalView.current
    // With the default arrayOf(Unit) the flag never resets while this composable stays in the
    // composition.
    val shown = remember(*keys) { mutableStateOf(false) }
    onGloballyPositioned { coordinates ->
        handleHalfShown(shown, view, onShown, coordinates)
    }
}

fun Modifier.fullShownModifier(
    keys: Array<out Any?> = arrayOf(Unit),
    onShown: () -> Unit,
): Modifier = composed {
    val view = LocalView.current
    val shown = remember(*keys) { mutableStateOf(false) }
    onGloballyPositioned { coordinates ->
        handleFullShown(shown, view, onShown, coordinates)
    }
}

private fun handleHalfShown(
    shown: MutableState<Boolean>,
    view: View,
    onShown: () -> Unit,
    coordinates: LayoutCoordinates
) {
    if (!shown.value && isHalfVisible(coordinates, view)) {
        onShown()
        shown.value = true
    }
}

private fun handleFullShown(
    shown: MutableState<Boolean>,
    view: View,
    onShown: () -> Unit,
    coordinates: LayoutCoordinates
) {
    if (!shown.value && isFullyVisible(coordinates, view)) {
        onShown()
        shown.value = true
    }
}

private fun isFullyVisible(v: LayoutCoordinates, view: View): Boolean {
    if (v.isAttached) {
        val globalContainerRect = Rect()
        // When the host view has no visible area, this returns false and the element counts as
        // unseen.
        if (view.getGlobalVisibleRect(globalContainerRect)) {
            val rect = v.boundsInWindow()

            val totalHeight = v.size.height
            // Position of the element's bottom edge
            val bottom = v.localToWindow(Offset.Zero).y + totalHeight
            // Requires non-empty clipped bounds and horizontal containment in the host view. The
            // unclipped bottom must also equal the clipped bottom, meaning nothing is cut off
            // below.
            return rect.bottom - rect.top > 0 && rect.right - rect.left > 0
                    && rect.left >= globalContainerRect.left && rect.right <= globalContainerRect.right
                    && bottom == rect.bottom
        }
    }
    return false
}

private fun isHalfVisible(v: LayoutCoordinates, view: View): Boolean {
    if (v.isAttached) {
        val globalContainerRect = Rect()
        if (view.getGlobalVisibleRect(globalContainerRect)) {
            val rect = v.boundsInWindow()

            val totalHeight = v.size.height / 2
            // Position of the element's vertical middle
            val bottom = v.localToWindow(Offset.Zero).y + totalHeight
            // Only the bottom clip is tested: with height 200 at window y 100, the midpoint is
            // 200, so this passes once the clipped bottom reaches 200 (an odd height rounds down).
            return rect.bottom - rect.top > 0 && rect.right - rect.left > 0
                    && rect.left >= globalContainerRect.left && rect.right <= globalContainerRect.right
                    && bottom <= rect.bottom
        }
    }
    return false
}
