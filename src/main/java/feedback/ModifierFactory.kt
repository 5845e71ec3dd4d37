/*
 * Builds a Compose Modifier that runs the captured ClickCallback. Kind 0 adds a clickable with a
 * remembered interaction source and no indication. Any other kind wraps the callback in a
 * DispatchLambda.
 */
package feedback

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dispatch.FragmentUtils
import app.graphics.DispatchLambda
import app.compose.runtime.TaskDispatcher

internal class ModifierFactory(private val content: ClickCallback, private val kind: Int) {
    @Composable
    fun Modifier.create(): Modifier {
        return when (kind) {
            0 -> this
                .clickable(
                    interactionSource = remember { FragmentUtils.createRememberedObject() },
                    indication = null,
                    onClick = { content() },
                )
            else -> {
                // The long state starts at 0 and is remembered, so it survives recomposition,
                // while the DispatchLambda around it is constructed again on every call.
                val dispatch = DispatchLambda(28, remember { mutableLongStateOf(0L) }, content)
                b0.p_2.m(remember(dispatch) { TaskDispatcher(14, dispatch) }, this)
            }
        }
    }
}
