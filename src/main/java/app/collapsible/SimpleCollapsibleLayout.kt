package app.collapsible

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier

/** MEASURING until the content is laid out once; COLLAPSED when it overflowed maxLines. */
enum class CollapsibleState { MEASURING, COLLAPSED, EXPANDED }

/**
 * The same layout as CollapsibleLayouts.collapsibleLayout: [content] flows in lines limited to
 * [maxLines] unless EXPANDED. When the lines overflow, [collapse] is called and [collapsed] ends
 * the last line; while COLLAPSED, [expanded] (e.g. a "show all" button) is shown below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SimpleCollapsibleLayout(
    modifier: Modifier = Modifier,
    maxLines: Int,
    state: CollapsibleState,
    collapse: () -> Unit,
    content: @Composable () -> Unit,
    collapsed: @Composable () -> Unit = {},
    expanded: @Composable () -> Unit = {},
    centered: Boolean = false,
) {
    Column(modifier) {
        FlowRow(
            horizontalArrangement = if (centered) Arrangement.Center else Arrangement.Start,
            maxLines = if (state == CollapsibleState.EXPANDED) Int.MAX_VALUE else maxLines,
            overflow = FlowRowOverflow.expandIndicator {
                SideEffect { if (state != CollapsibleState.COLLAPSED) collapse() }
                if (state == CollapsibleState.COLLAPSED) collapsed()
            },
        ) {
            content()
        }
        if (state == CollapsibleState.COLLAPSED) {
            expanded()
        }
    }
}
