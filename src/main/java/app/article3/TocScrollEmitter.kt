/*
 * Decides from each change of the first visible index whether the table-of-contents button shows.
 * Scrolling up shows it at once, scrolling down hides it after a 250 ms pause, and nothing changes
 * while the table of contents is open. Any real index change also clears expanded.
 */
package app.article3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class TocScrollEmitter(
    private val tocState: MutableState<StateFlow<Boolean>?>,
    private val index: MutableState<Int>,
    private val expanded: MutableState<Boolean>,
    private val visible: MutableState<Boolean>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // While it is open the index is not stored either, so the next change is compared with the
        // index from before it opened.
        if (tocState.value?.value == true) {
            return
        }

        if (value == index.value) {
            index.value = value
            return
        }

        expanded.value = false
        if (value < index.value) {
            visible.value = true
            index.value = value
            return
        }

        // Example: with stored index 3 and new index 5, expanded turns false, then after the pause
        // the button hides and 5 is stored.
        delay(250L)
        if (value > index.value) {
            visible.value = false
        }
        index.value = value
    }
}
