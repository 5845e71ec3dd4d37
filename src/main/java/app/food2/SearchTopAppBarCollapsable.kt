/*
 * Lays a search header over a scrolling list. The caller's body is composed first in a Box, and
 * the header Column composed after it is drawn on top, so the body leaves room for the header by
 * itself, using the height handed to it. That height is measured on every size change of the
 * header and fed back into composition. The app bar hides once the list's first visible item is
 * past index 0, which shrinks the header and so the offset the body gets. SearchPlacement only
 * decides whether the filter button and chip row exist under the field.
 */
package app.food2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.materialtype.materialTypeFilters
import app.materials4.MaterialTypeFilterRadioButton
import app.search2.SearchBar
import icons.AppIcons
import ru.x5.food.R
import ui2.AppTheme

/** Where the material-type filter chips of [searchTopAppBarCollapsable] go. */
enum class SearchPlacement { UNDER_SEARCH, NOWHERE }

/**
 * Search header over a scrolling [body] (the favourites screen): an app bar titled [folders] that
 * collapses once the list is scrolled, the search field and, for [SearchPlacement.UNDER_SEARCH],
 * one chip per material type with [saved] selected. [body] gets the list state and the header's
 * height as its top offset. [bodyOffset] true scrolls the list back to the top, then calls
 * [onScrolledToTop]; Back while a query is typed calls [onDismiss]. The filter button before the
 * chips calls [onFilterClick] (the favourites' material-type sheet). The app bar's back button
 * shows for [isBackButtonEnabled] (the magazine heading screen, app/materials2/ContentScreenKt)
 * and calls [onBackButtonClicked].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun searchTopAppBarCollapsable(
    query: TextFieldValue,
    searchLabel: String,
    placement: SearchPlacement,
    folders: String,
    onQueryChange: (TextFieldValue) -> Unit,
    onQueryUpdate: () -> Unit,
    saved: MaterialTypeFilterRadioButton,
    onDismiss: () -> Unit,
    onQueryCategorySelected: (MaterialTypeFilterRadioButton) -> Unit,
    bodyOffset: Boolean,
    onClearSearch: () -> Unit,
    onFocusChange: (Boolean) -> Unit,
    scrollState: LazyListState,
    isBackButtonEnabled: Boolean = false,
    onBackButtonClicked: () -> Unit = {},
    onFilterClick: () -> Unit = {},
    onScrolledToTop: () -> Unit = {},
    body: @Composable (LazyListState, Dp) -> Unit,
) {
    // Used only to turn the header's measured pixel height into Dp for the body.
    val density = LocalDensity.current
    // Starts at 0.dp, so the body gets no top offset on the first frame. Once the header is
    // measured, the state changes and the body recomposes with the real height.
    var headerHeight by remember { mutableStateOf(0.dp) }
    // derivedStateOf turns the scroll position into a boolean. Readers recompose only when the
    // list crosses between its first item and any later one, not on every scrolled pixel.
    val collapsed by remember { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }

    // Keyed on bodyOffset, the effect restarts whenever the flag changes and acts only while it is
    // true. A flag that stays true does not scroll again until it goes false and back.
    LaunchedEffect(bodyOffset) {
        if (bodyOffset) {
            scrollState.scrollToItem(0)
            // scrollToItem suspends until the jump is done, so the callback follows it. If a new
            // bodyOffset value cancels the effect mid-jump, the callback is skipped.
            onScrolledToTop()
        }
    }
    // Back is intercepted only while the query has text: with "soup" typed, Back calls onDismiss.
    // With an empty query, Back passes on to the next handler.
    BackHandler(enabled = query.text.isNotEmpty(), onBack = onDismiss)

    Box(modifier = Modifier.fillMaxSize()) {
        // Composed before the header, so the header is drawn over the body's top edge.
        body(scrollState, headerHeight)
        // The opaque background keeps list items scrolled under the header from showing through.
        // The pixel height becomes Dp here: 168 px at density 2.0 gives 84.dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .onSizeChanged { headerHeight = with(density) { it.height.toDp() } },
        ) {
            // Hiding animates the bar's height away, so onSizeChanged fires during the animation
            // and the body's offset follows the shrinking header.
            AnimatedVisibility(visible = !collapsed) {
                // hideBackButton is the negation of isBackButtonEnabled, so the default false
                // shows the bar without a back button.
                AppBar(title = folders, hideBackButton = !isBackButtonEnabled, onBack = onBackButtonClicked)
            }
            // The field stays in the header whether or not the app bar is collapsed. onQueryUpdate
            // is its search action and onClearSearch its clear action.
            SearchBar(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                query = query,
                onQueryChange = onQueryChange,
                placeHolder = searchLabel,
                onFocusChange = onFocusChange,
                onSearch = onQueryUpdate,
                onClear = onClearSearch,
            )
            // With NOWHERE, neither the filter button nor the chips are composed, leaving only the
            // app bar and the search field.
            if (placement == SearchPlacement.UNDER_SEARCH) {
                // rememberScrollState keeps the chip row's horizontal position across
                // recompositions, and the row scrolls sideways when the chips overflow the width.
                Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The test tag gives UI tests a handle on the filter button.
                    IconButton(onClick = onFilterClick, modifier = Modifier.testTag("FavoriteFilterButton")) {
                        Icon(
                            painter = painterResource(AppIcons.filterIcon()),
                            contentDescription = stringResource(R.string.search_all_filters_title),
                            tint = AppTheme.colors.iconPrimary,
                        )
                    }
                    // No selection is held here: a click only reports the filter. A chip shows as
                    // selected once the caller passes that filter back as saved and it compares
                    // equal.
                    materialTypeFilters().forEach { filter ->
                        FilterChip(
                            selected = filter == saved,
                            onClick = { onQueryCategorySelected(filter) },
                            label = { androidx.compose.material3.Text(stringResource(filter.id)) },
                            colors = FilterChipDefaults.filterChipColors(labelColor = AppTheme.colors.textPrimary),
                        )
                    }
                }
            }
        }
    }
}
