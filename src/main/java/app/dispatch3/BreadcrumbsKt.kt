/*
 * Lays out breadcrumb chips in a row that wraps onto new lines when full. Chips are spaced 8dp
 * apart both ways, and the row is inset 16dp horizontally. Every chip shares one click callback,
 * which defaults to a no-op. The file-level OptIn covers FlowRow's experimental layout API.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.dispatch3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.edge.Breadcrumb

private fun ignoreCrumb(it: Breadcrumb) {
}

/**
 * Emits one chip per breadcrumb in list order, and an empty list leaves the row empty. Every chip
 * carries the same test tag, so tests can find them as a group.
 */
@Composable
private fun populateFlowRow(breadcrumbs: kotlinx.collections.immutable.ImmutableList<Breadcrumb>, onClick: (Breadcrumb) -> Unit, scope: FlowRowScope) {
    breadcrumbs.forEach { breadcrumb ->
        breadcrumbItem(
            modifier = androidx.compose.ui.Modifier.testTag("MaterialBreadcrumbItem"),
            breadcrumb = breadcrumb,
            onClick = onClick,
        )
    }
}

@Composable
public fun breadcrumbs(
    modifier: Modifier = Modifier,
    breadcrumbs: kotlinx.collections.immutable.ImmutableList<Breadcrumb>,
    onClick: (Breadcrumb) -> Unit = ::ignoreCrumb,
) {
    FlowRow(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        populateFlowRow(breadcrumbs, onClick, this)
    }
}
