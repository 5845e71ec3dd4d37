package app.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.materials4.MaterialTypeFilterRadioButton
import app.search.FilterGroup
import search.filters.SearchFilterEvent

/**
 * The caller owns groups and material type; this only derives Clear visibility and passes events
 * upward.
 */
@Composable
fun SearchFilterGroups(
    modifier: Modifier = Modifier,
    searchFilterGroups: kotlinx.collections.immutable.ImmutableList<FilterGroup>,
    materialTypeFilter: MaterialTypeFilterRadioButton,
    viewEvent: (SearchFilterEvent) -> Unit
) {

    // Becomes true once a "ClearAll" event has been sent; handed to every filter group.
    var clearRequested by remember { mutableStateOf(false) }

    // Box lets FilterRow overlay the bottom of the scrolling Column instead of sitting below it.
    Box(
        modifier = modifier.fillMaxSize()
    ) {

        // Any selected option or a non-default material type counts as an active filter.
        val showClearButton = searchFilterGroups.flatMap { filterGroup -> filterGroup.options }.any { it.selected } ||
            materialTypeFilter != MaterialTypeFilterRadioButton.AllFilter

        // Scrollable section with the filter options.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {

            // Display the material type filter.
            MaterialTypeFilter(Modifier.padding(top = 24.dp, bottom = 32.dp), materialTypeFilter, viewEvent)

            // Display each filter group.
            for (filterGroup in searchFilterGroups) {
                // Every group gets the same clearRequested value, so one ClearAll reaches all
                // groups on the next recomposition.
                filterGroup.FilterBlockContainer(Modifier.padding(bottom = 36.dp), clearRequested, viewEvent)
            }

            // Keeps the last group clear of the bottom buttons.
            Spacer(modifier = Modifier.height(72.dp))
        }

        // Bottom buttons; the "Clear" button is shown only while filters are active.
        FilterRow(
            modifier = Modifier.align(Alignment.BottomCenter),
            viewEvent = { event ->
                if (event is SearchFilterEvent.ClearAll) {
                    // Only ClearAll flips the flag; every event, including ClearAll, is still
                    // forwarded to the caller.
                    clearRequested = true
                }
                viewEvent(event)
            },
            enabled = showClearButton
        )
    }

}
