/*
 * Builds the pointer-input block that detects drags when enabled and does nothing otherwise.
 * Start, end and cancel handlers share the started flag and the stored start, so end and cancel
 * report against the start created when the drag began.
 */
package app.ui.scroll

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
internal fun scrollSession(
    enabled: Boolean,
    detector: DragDetector,
    onDrag: (PointerInputChange, Offset) -> Unit,
    onDragStarted: (Offset) -> Unit,
    dragStarted: MutableState<Boolean>,
    scope: CoroutineScope,
    dragInteraction: MutableState<DragInteraction.Start?>,
    onDragStopped: () -> Unit,
): suspend PointerInputScope.() -> Unit = {
    if (enabled) {
        // Start uses the kind 1 callback; end uses ResetAction kind 0 and cancel kind 1, which
        // differ only in the code they emit, while move events go straight to onDrag.
        detectDragGestures(
            onDragStart =
                ScrollCallback(
                    onDragStarted,
                    dragStarted,
                    scope,
                    dragInteraction,
                ) as (Offset) -> Unit,
            onDragEnd =
                ResetAction(
                    callback = onDragStopped,
                    state = dragInteraction,
                    scope = scope,
                    resetPending = dragStarted,
                    kind = 0,
                ),
            onDragCancel =
                ResetAction(
                    callback = onDragStopped,
                    state = dragInteraction,
                    scope = scope,
                    resetPending = dragStarted,
                    kind = 1,
                ),
            onDrag = onDrag,
        )
    }
}
