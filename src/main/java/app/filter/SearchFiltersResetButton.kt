package app.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.buttons.LinkButton
import ru.x5.food.R
import search.filters.SearchFilterEvent
import testing.withTestTag

/**
 * The all-filters screen's reset (its app bar's action): the edited filters are cleared
 * (ClearAll) and the search opens with them (Reset, through the router).
 */
@Composable
internal fun SearchFiltersResetButton(viewEvent: (SearchFilterEvent) -> Unit) {
    LinkButton(
        modifier = Modifier.withTestTag("SearchFiltersReset"),
        text = stringResource(R.string.search_reset),
        onClick = {
            viewEvent(SearchFilterEvent.ClearAll)
            viewEvent(SearchFilterEvent.Reset)
        },
    )
}
