/*
 * Drives press feedback as a suspend gesture handler: it launches a press action at the pressed
 * offset, waits for release, then launches a second action carrying awaitRelease's result.
 */
package app.layout2

import androidx.room.l0_2
import app.feedback.PressFeedbackAction
import app.geometry.OffsetValue
import app.gestures.PressScope
import app.interaction.InteractionChannel
import app.runtime.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollAwaitAction(
    val scope: CoroutineScope,
    val pressedState: StateHolder,
    val interactions: InteractionChannel,
) : suspend (PressScope, OffsetValue) -> Unit {

    /**
     * The first launch does not block, so feedback starts before awaitRelease suspends.
     */
    override suspend fun invoke(pressScope: PressScope, offset: OffsetValue) {
        scope.launch(block = PressFeedbackAction(pressedState, offset.packed, interactions, null, 7))
        val released: Boolean = pressScope.awaitRelease()
        scope.launch(block = l0_2(pressedState, released, interactions, null, 4))
    }
}
