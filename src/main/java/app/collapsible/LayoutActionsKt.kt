/*
 * Turns a callback into one that hands its work to a Debounce instead of running it at once. A
 * call flows postAction, postToHandler, debounce.debounce, runAction, invokeAction. The Debounce
 * is kept across recompositions, and the wrapper is rebuilt only when the receiver lambda changes.
 */
package app.collapsible

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

fun postAction(debounce: Debounce, action: () -> Unit) {
    postToHandler(debounce, action)
}

fun runAction(action: () -> Unit) {
    invokeAction(action)
}

// Returns a remembered callback that submits the receiver through a remembered Debounce.
@Composable
fun (() -> Unit).rememberAction(): () -> Unit {
    val debounce = remember {
        Debounce.debouncer()
    }
    return remember(debounce, this) {
        { postAction(debounce, this) }
    }
}

private fun postToHandler(debounce: Debounce, action: () -> Unit) {
    debounce.debounce { runAction(action) }
}

private fun invokeAction(action: () -> Unit) {
    action.invoke()
}
