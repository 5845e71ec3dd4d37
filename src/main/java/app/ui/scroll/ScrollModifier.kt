/*
 * Adds drag handling to a modifier: the remembered scope, start holder and started flag are shared
 * by a dispose effect and a pointer-input session, so whichever path ends the drag sees the
 * other's state.
 */
package app.ui.scroll

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput

@Suppress("UNCHECKED_CAST")
internal fun Modifier.scrollModifier(
    value: Any?,
    enabled: Boolean,
    detector: DragDetector,
    onDragStarted: (Offset) -> Unit,
    onDragStopped: () -> Unit,
    onDrag: (PointerInputChange, Offset) -> Unit,
): Modifier = composed {
    val scope = rememberCoroutineScope()
    val dragInteraction = remember {
        mutableStateOf<DragInteraction.Start?>(null)
    }
    val dragStarted = remember {
        mutableStateOf(false)
    }

    // The kind 0 callback is cast to the receiver function type DisposableEffect expects; its
    // invoke returns the onDispose result.
    val effect = remember(scope, onDragStopped) {
        ScrollCallback(
            onDragStopped,
            dragStarted,
            dragInteraction,
            scope,
        ) as DisposableEffectScope.() -> DisposableEffectResult
    }
    // Keyed on value, so changing value or leaving composition closes any open drag and reports a
    // stop.
    DisposableEffect(value, effect)

    val session = remember(enabled, detector, scope, onDragStarted, onDragStopped, onDrag) {
        scrollSession(
            enabled = enabled,
            detector = detector,
            onDrag = onDrag,
            onDragStarted = onDragStarted,
            dragStarted = dragStarted,
            scope = scope,
            dragInteraction = dragInteraction,
            onDragStopped = onDragStopped,
        )
    }

    // Keying on value, enabled and the session restarts gesture detection when any of them
    // changes.
    pointerInput(value, enabled, session)
}
