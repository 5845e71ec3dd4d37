package app.article3

import app.markup.config.HeaderPositionsTracker
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollIndexCollector(private val state: TableOfContentsState,
                           private val contentsList: List<TableOfContentsItem>,
                           private val first: Int,
                           private val last: Int,
                           private val offsetProvider: HeaderPositionsTracker) :
    FlowCollector<Int> {

    suspend fun onIndexChanged(index: Int) {
        // Scrolling started by an item click must not change the selection
        if (state.programmaticScrollState.value?.second == true) return

        // First header that lies within the visible screen height
        val startIndex: Int = contentsList.indexOfFirst { item ->
            val offset = offsetProvider.getPosition(item.headerId)
            // Example: with positions -300, -50, 400, 1200 and a 1000px screen, item 2 is picked
            // and 3 selected. With -800, -200, the fallback picks item 1 and 2 is selected.
            // Headers without a position are skipped.
            offset != null && offset.toFloat() in 0f..state.screenHeightPx
        }

        // Last header that was already scrolled past
        val endIndex: Int = contentsList.indexOfLast { item ->
            val offset = offsetProvider.getPosition(item.headerId)
            offset != null && offset < 0
        }

        val finalIndex = if (startIndex != -1) startIndex else endIndex

        // When no header qualifies, both indexes are -1, so the selection becomes 0. coerceIn
        // keeps it within 0..items.size.
        state.activeItemIndex.value = (finalIndex + first).coerceIn(0, last)
    }

    override suspend fun emit(value: Int) {
        // The emitted offset itself is unused. Each change re-reads the header positions.
        onIndexChanged(value)
    }
}
