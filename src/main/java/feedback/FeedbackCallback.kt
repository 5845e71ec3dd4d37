/*
 * Build no-argument lambdas that bind a fixed Int, either storing it in state or passing it on.
 */
package feedback

import androidx.compose.runtime.MutableState

fun selectCallback(state: MutableState<Int>, value: Int): () -> Unit = { state.value = value }

fun invokeCallback(onSelect: (Int) -> Unit, value: Int): () -> Unit = { onSelect(value) }
