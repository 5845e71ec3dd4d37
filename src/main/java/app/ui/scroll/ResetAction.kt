/*
 * Ends a drag on end or cancel events: kind 0 passes code 2 to emitDragInteraction and any other
 * kind passes code 3, and the two branches are otherwise identical. Each clears the stored start
 * and runs the callback only when a reset is pending.
 */
package app.ui.scroll

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResetAction(
    private val callback: () -> Unit,
    private val state: MutableState<DragInteraction.Start?>,
    private val scope: CoroutineScope,
    private val resetPending: MutableState<Boolean>,
    private val kind: Int,
): () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The launched coroutine receives the captured start, so clearing the state right
                // after does not affect it.
                state.value
                    ?.also { value ->
                        scope.launch {
                            emitDragInteraction(value, 2)
                        }
                    }
                state.value = null

                if (resetPending.value) {
                    callback.invoke()
                }

                // Clearing the flag after the check means a repeated call will not run the
                // callback again until the flag is set once more.
                resetPending.value = false
            }

            else -> {
                state.value
                    ?.also { value ->
                        scope.launch {
                            emitDragInteraction(value, 3)
                        }
                    }
                state.value = null

                if (resetPending.value) {
                    callback.invoke()
                }

                resetPending.value = false
            }
        }
    }
}
