/*
 * Turns the article's scroll offset into a flow and feeds each new value to a
 * ScrollIndexCollector, which recomputes the selected entry from header positions. It returns at
 * once if the scroll state or the header tracker is still null.
 */
package app.article3

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import app.markup.config.HeaderPositionsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ScrollTrackingEffect(private val st: TableOfContentsState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val scrollState: ScrollState = st.scrollState.value ?: return
        val contentsList: List<TableOfContentsItem> = st.contentsList.value
        val offsetProvider: HeaderPositionsTracker = st.headerPositionsTracker.value ?: return
        val firstIndex = 1
        val lastIndex = contentsList.lastIndex + 1
        val indexFlow = snapshotFlow { readScrollIndex(scrollState) }.distinctUntilChanged()

        // collect suspends until the calling effect is cancelled, so tracking lasts as long as
        // that effect does.
        indexFlow.collect(ScrollIndexCollector(st, contentsList, firstIndex, lastIndex, offsetProvider))
    }

    companion object {

        private fun readScrollIndex(state: ScrollState): Int {

            return state.value
        }
    }
}
