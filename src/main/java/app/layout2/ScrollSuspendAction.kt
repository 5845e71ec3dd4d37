/*
 * Chooses one pointer gesture detector by kind, passing each the pointer scope and view model.
 */
package app.layout2

import app.drag.DragStartAction
import app.events.PointerEventAction
import app.gestures.DragGestures
import app.gestures.TapGestures
import app.gestures.TapPressAction
import app.pointer.PointerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ScrollSuspendAction(
    val state: PointerScope,
    val viewModel: ViewModelRef,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 0 runs PointerEventAction inside a child coroutineScope; kind 1 detects taps; any other
     * kind detects drags with one start action, two stop actions and one drag action, returning
     * only when the detector does.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> coroutineScope(PointerEventAction(state, viewModel, null, 5))

            1 -> TapGestures.detect(state, TapPressAction(viewModel, null, 3))

            else -> DragGestures.detect(
                state,
                DragStartAction(viewModel, 2),
                DragStopAction(viewModel, 0),
                DragStopAction(viewModel, 1),
                DragAction(1, viewModel)
            )
        }
    }
}
