package app.article3

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import app.markup.config.HeaderPositionsTracker

/**
 * Consolidated state for table of contents feature.
 */
internal data class TableOfContentsState(
    val headerPositionsTracker: MutableState<HeaderPositionsTracker?>,
    val scrollState: MutableState<ScrollState?>,
    val contentsList: MutableState<List<TableOfContentsItem>>,
    val isItemSelected: MutableState<Boolean>,
    val programmaticScrollState: MutableState<Pair<String?, Boolean>?>,
    val activeItemIndex: MutableState<Int>,
    val lastUserSelectedIndex: MutableState<Int?>,
    val screenHeightPx: Float,
)
