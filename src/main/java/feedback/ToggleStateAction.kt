/*
 * Click action that rewrites a shared MutableState and passes the new value to callback: a Float
 * for switchId 0, otherwise a flipped Boolean.
 */
package feedback

import androidx.compose.runtime.MutableState

private class ToggleStateAction(
    private val state: MutableState<Any?>,
    private val callback: (Any?) -> Unit,
    private val switchId: Int
): () -> Unit {
    override fun invoke() {
        when (switchId) {
            0 -> {
                // Truncates toward zero, then adds 0.5: 2.7 becomes 2.5, and 2.5 stays 2.5.
                state.value = (state.value as Float).toInt() + .5f
                callback.invoke(state.value as Float)
            }
            else -> {
                state.value = !(state.value as Boolean)
                callback.invoke(state.value)
            }
        }
    }
}
