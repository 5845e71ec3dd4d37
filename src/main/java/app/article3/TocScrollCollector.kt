/*
 * Turns the list's first visible item index into a flow and feeds each new value to a
 * TocScrollEmitter, which shares the four states passed in here. snapshotFlow emits the current
 * index first and then only changed ones, and collection never ends on its own.
 */
package app.article3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.StateFlow

internal class TocScrollCollector(
    private val listState: LazyListState,
    private val tocState: MutableState<StateFlow<Boolean>?>,
    private val index: MutableState<Int>,
    private val visible: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>
) {
    suspend fun invokeSuspend() {
        snapshotFlow { listState.firstVisibleItemIndex }.collect(
            TocScrollEmitter(
                tocState = tocState,
                index = index,
                expanded = expanded,
                visible = visible
            )
        )
    }
}
