package app.search.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chips.ChipWithStates
import app.materials4.MaterialTypeFilterRadioButton
import app.ui.button2.ButtonIcon
import app.ui.button2.ToggleSide
import icons.AppIcons
import kotlinx.collections.immutable.ImmutableList
import ru.x5.food.R
import ui2.AppTheme

/*
 * The search results' top-bar parts in source form: the filter chips row (the compiled-form
 * SearchFilterChips.SearchFilterChipsRow: "all filters", "sort" and "recipes only" chips in a
 * horizontally scrolled row), the suggestions row and a popular query row.
 */

/**
 * "All filters" (highlighted while [filtersCount] filters are applied), "sort" (highlighted while
 * [sorting] differs from the default) and "recipes only" (highlighted while [fastFilters] is the
 * recipes filter; a tap asks for the recipes filter, as the compiled row does).
 */
@Composable
internal fun SearchFiltersBar(
    fastFilters: MaterialTypeFilterRadioButton,
    sorting: Boolean,
    filtersCount: Int,
    onSortClick: () -> Unit,
    onFiltersClick: () -> Unit,
    onFastFilterClick: (MaterialTypeFilterRadioButton) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ChipWithStates(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(R.string.search_all_filters_title),
            icon = ButtonIcon(AppIcons.filterIcon()),
            buttonState = if (filtersCount > 0) ToggleSide.END else ToggleSide.START,
            onClick = onFiltersClick,
            contentDescription = "SearchAllFiltersChip",
        )
        ChipWithStates(
            text = stringResource(R.string.sort_by),
            icon = ButtonIcon(AppIcons.sortIcon()),
            buttonState = if (sorting) ToggleSide.END else ToggleSide.START,
            onClick = onSortClick,
            contentDescription = "SearchSortChip",
        )
        ChipWithStates(
            modifier = Modifier.padding(end = 16.dp),
            text = stringResource(R.string.recipes_title),
            buttonState = if (fastFilters == MaterialTypeFilterRadioButton.RecipesFilter) ToggleSide.END else ToggleSide.START,
            onClick = { onFastFilterClick(MaterialTypeFilterRadioButton.RecipesFilter) },
            contentDescription = "SearchOnlyRecipeChip",
        )
    }
}

/** The query's suggestions as a chips row (SearchSuggesterRow); [onShown] once it shows. */
@Composable
internal fun SearchSuggestions(
    suggestions: ImmutableList<String>,
    onSuggestionClick: (String, Int) -> Unit,
    onShown: () -> Unit,
) = SearchSuggesterRow(suggesterList = suggestions, onSelect = onSuggestionClick, onNoOp = onShown)

/** One popular query of the empty search (SearchPopularRow); a tap calls [onClick]. */
@Composable
internal fun PopularQueryItem(query: String, onClick: () -> Unit) =
    SearchPopularRow(title = query, onSuggesterClicked = onClick)
