/*
 * Renders the favourites screen as a collapsible search top bar that wraps a body showing an
 * error, a loader or the favourite tabs. Data comes in only as FavoriteState, and every user
 * interaction leaves only as a FavoriteAction passed to onViewEvent. On first composition, two
 * effects request loading if the state asks for it and scroll the list to the top whenever the
 * favourites route is emitted. A remembered pristine value keeps the last submitted query text
 * and, with the filter, decides isFreshState. The private handlers forward to on* functions, each
 * of which emits one action.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import app.components.actionStateContent
import ru.x5.food.R.string as FolderStringRes
import app.favorites.FavoriteAction
import app.favorites.FavoriteState
import app.food2.SearchPlacement
import app.food2.searchTopAppBarCollapsable
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.core3.emptyTextFieldValue
import app.resources.R
import androidx.compose.ui.platform.testTag
import loader.LoaderBody
import kotlinx.coroutines.launch
import app.materials4.MaterialTypeFilterRadioButton

@Composable
@Suppress("FunctionName", "SameParameterValue")
fun FavoriteView(
    modifier: Modifier = Modifier,
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit
) {
    // Keyed on Unit, so this runs once per entry into composition and reads shouldFavoriteLoad
    // only at that moment; later changes to the flag do not trigger another load.
    LaunchedEffect(Unit) {
        if (state.shouldFavoriteLoad) {
            onViewEvent(FavoriteAction.OnLoadMore)
        }
    }
    val scrollState = rememberLazyListState()

    // The collection lives as long as this composable stays in composition and is cancelled when
    // it leaves, so only the visible screen reacts to route emissions.
    LaunchedEffect(Unit) {
        // Scroll back to the top whenever the favourites route is emitted
        launch {
            NavDispatcher.routeStream.collect { route ->
                if (route == Route.Favorite.path) {
                    scrollState.animateScrollToItem(
                        0
                    )
                }
            }
        }
    }

    // Seeded once from state.query and afterwards changed only by onQueryUpdated, so it holds the
    // submitted query rather than the text currently being typed.
    val pristine = remember {
        mutableStateOf(
            state. query ?: emptyTextFieldValue()
        )
    }

    // True only for empty submitted text plus AllFilter; for example, typing "soup" without
    // submitting keeps pristine empty, so the state still counts as fresh.
    val isFreshState  = pristine.value.text.isEmpty() && state. materialTypeFilter == MaterialTypeFilterRadioButton.AllFilter
    Box(
        modifier = modifier
            .testTag(
                "FavoriteMainContainer"
            ),
        contentAlignment = Alignment.Center
    ) {
        // This is the live query from state, which can differ from pristine until the user submits
        // it.
        val query = state
            .query ?: emptyTextFieldValue()

        // Resolved here because stringResource is composable and cannot be called inside the
        // non-composable callbacks below.
        val filterQuery = stringResource(R.string.search_filter_query)

        searchTopAppBarCollapsable(
            query = query,

            searchLabel = stringResource(R.string.search_label),

            placement = if (state
                    .canShowFilter
            ) app.food2.SearchPlacement.UNDER_SEARCH
            else SearchPlacement.NOWHERE,

            folders = stringResource(FolderStringRes.folders_title),

            onQueryChange = { queryChangeHandler(onViewEvent, it) },

            onQueryUpdate = {
                queryUpdateHandler(pristine, query, onViewEvent)
            },

            saved = state
                .materialTypeFilter,

            onDismiss = { dismissSearchHandler(onViewEvent) },

            onQueryCategorySelected = { filter ->
                searchFilterHandler(
                    onViewEvent, filterQuery,
                    filter
                )
            },

            bodyOffset = state
                .filterChanged,

            onClearSearch = { clearSearchHandler(onViewEvent) },

            onFocusChange = { focusChangeHandler(onViewEvent, it) },

            scrollState = scrollState,
            onFilterClick = { onViewEvent(FavoriteAction.OnShowFilter) },
            onScrolledToTop = { onViewEvent(FavoriteAction.OnScrolledToTop) },

            body = { scrollState, bodyOffset ->
                FavoriteBody(
                    state = state,
                    onViewEvent = onViewEvent,
                    isFreshState = isFreshState,
                    scrollState = scrollState,
                    bodyOffset = bodyOffset
                )
            }
        )
    }
}

@Composable
private fun FavoriteBody(
    state: FavoriteState,
    onViewEvent: (FavoriteAction) -> Unit,
    isFreshState: Boolean,
    scrollState: LazyListState,
    bodyOffset: Dp
) {
    // The branch order gives error precedence, so if error is set while loading is also true, the
    // error content is shown.
    when {
        state.error != null ->
            state.error.actionStateContent(onMain = NavDispatcher::navigateToMain) { reloadHandler(onViewEvent) }

        state.
            loading -> LoaderBody()

        else ->            FavoriteTabsScreen(state, onViewEvent, scrollState, bodyOffset, isFreshState)
    }
}

/**
 * The private handlers from here on only forward their arguments to the matching on* function.
 */
private fun queryUpdateHandler(
   pristine: MutableState<TextFieldValue>,
    query: TextFieldValue,
    onViewEvent: (FavoriteAction) -> Unit
) = onQueryUpdated(pristine, query, onViewEvent)

private fun queryChangeHandler(onViewEvent: (FavoriteAction) -> Unit, it: TextFieldValue) =
    onQueryChanged(onViewEvent, it)

private fun focusChangeHandler(
    onViewEvent: (FavoriteAction) -> Unit,
    it: Boolean
) = onFocusChanged(
    onViewEvent, it
)

private fun reloadHandler(onViewEvent: (FavoriteAction) -> Unit) =
    onReload(
        onViewEvent
    )

private fun searchFilterHandler(
    onViewEvent: (FavoriteAction) -> Unit,
    s: String,
    filter: MaterialTypeFilterRadioButton
) =
    onSearchFiltered(onViewEvent, s, filter)

private fun clearSearchHandler(onViewEvent: (FavoriteAction) -> Unit) =
    onClearSearch(
        onViewEvent
    )

private fun dismissSearchHandler(onViewEvent: (FavoriteAction) -> Unit) = onDismissSearch(
    onViewEvent
)

private fun onQueryChanged(onViewEvent: (FavoriteAction) -> Unit, query: TextFieldValue) {
    onViewEvent(FavoriteAction.OnQueryChange(query))
}

private fun onQueryUpdated(
   pristine: MutableState<TextFieldValue>,
    query: TextFieldValue,
    onViewEvent: (FavoriteAction) -> Unit
) {
   // Assigned before the action is sent, so the next recomposition computes isFreshState from the
   // newly submitted text.
   pristine.value =
        query

   // A search submitted from the bar uses OnSearch with its default arguments, unlike
   // onSearchFiltered, which passes the category, the filter query string and true.
   onViewEvent(
        FavoriteAction.OnSearch()
    )
}

/**
 * Dismissing the search and clearing it both emit the same OnClearQuery action.
 */
private fun onDismissSearch(onViewEvent: (FavoriteAction) -> Unit) =
    onViewEvent(FavoriteAction.OnClearQuery)

private fun onSearchFiltered(
    onViewEvent: (FavoriteAction) -> Unit,
    it: String,
    category: app.materials4.MaterialTypeFilterRadioButton
) =
    onViewEvent(
        FavoriteAction.
            OnSearch(category, it, true)
    )

private fun onClearSearch(onViewEvent: (FavoriteAction) -> Unit) = onViewEvent(
    FavoriteAction.OnClearQuery
)

private fun onFocusChanged(
    onViewEvent: (FavoriteAction) -> Unit,
    it: Boolean
) = onViewEvent(FavoriteAction
    .OnSearchFocusChange(it))

/**
 * Reloading after an error reuses OnLoadMore, the same action as the initial load.
 */
private fun onReload(onViewEvent: (FavoriteAction) -> Unit) =
    onViewEvent(FavoriteAction.OnLoadMore)
