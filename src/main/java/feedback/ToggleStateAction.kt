package feedback

import app.core.g1_2

private class ToggleStateAction(
    private val state: g1_2<Any?>,
    private val callback: (Any?) -> Unit,
    private val switchId: Int
): () -> Unit {
    override fun invoke() {
        when (switchId) {
            0 -> {
                // Drops the fraction, then adds 0.5, so 2.0 and 2.7 both become 2.5. For id 0 the
                // state must hold a Float.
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
