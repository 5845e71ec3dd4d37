package app.search.results

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.analytics2.SortAnalytics
import app.author.FollowingState
import app.author.toFollowingState
import app.core3.TrackScreenContent
import app.eventparams.SearchType
import app.materials3.openMaterialScreen
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.screens.Screen
import app.search.ui2.SearchEventCollector
import app.search.ui2.SearchResultsView
import app.snackbar.LocalGlobalSnackbarDelegate
import app.toggle.ToggleState
import auth.ui.AuthStartingManager
import authstate.rememberIsAuthorized
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ru.x5.food.R
import search.result.mvi.SearchEvent
import search.result.mvi.SearchEventHandler
import search.result.mvi.SearchResultsStore

/**
 * The search results destination (Route.SearchResults: "<prefix>/{showKeyboard}/{tab}", built by
 * SearchNavigatorImpl). Source form of search/result/SearchResultsScreenKt.kt (compiled form, whose
 * showSearchResultsScreen body exists nowhere): the store as ProductListModule binds it, every view
 * callback turned into a SearchEvent for the bound SearchEventHandler (SearchResultsReducer), the
 * list's clicks handled as the fridge recipe list does (fridge/recipelist/navigation); the sort
 * chip's sheet (SearchSortSheet) is registered beside it.
 */
fun NavGraphBuilder.searchResultsScreen() {
    composable(
        route = Route.SearchResults.path,
        arguments = listOf(
            navArgument(ArgName.SHOW_KEYBOARD.key) { type = ArgName.SHOW_KEYBOARD.navType },
            navArgument(ArgName.TAB.key) { type = ArgName.TAB.navType },
        ),
    ) { entry -> SearchResultsRoute(entry) }
    searchSortSheet()
}

@Composable
private fun SearchResultsRoute(entry: NavBackStackEntry) {
    TrackScreenContent(Screen.SEARCH_RESULT, broadcast = false)

    val store: SearchResultsStore = koinViewModel()
    val handler: SearchEventHandler = koinInject()
    val sortAnalytics: SortAnalytics = koinInject()
    val onEvent: (SearchEvent) -> Unit = remember(store, handler) { { event -> handler.reduce(store, event) } }

    val searchState = store.searchState.collectAsState().value
    val resultsState = store.stateStore.stateFlow.collectAsState().value
    val keyboardVisible = store.keyboardVisible.collectAsState().value
    // The keyboard the route asked for (showKeyboard) is raised once; the flag survives rotation.
    var keyboardHandled by rememberSaveable { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(store) {
        onEvent(SearchEvent.ResetEvent)
        // Back on screen: the filters sheet or the navigator may have changed the tab's state.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            onEvent(SearchEvent.StartEvent)
        }
    }

    // After sign-in, the follow that asked for it (SearchEventCollector's auth route action) is
    // done, as the fridge recipe list does.
    val authorized = rememberIsAuthorized(koinInject<ToggleState>())
    LaunchedEffect(authorized) {
        if (authorized) {
            val action = entry.savedStateHandle.remove<PostAuthAction>("post_auth_action")
            if (action is PostAuthAction.FollowToUserProfile) {
                onEvent(
                    SearchEvent.AuthorItemSelectedEvent(
                        FollowingState(action.authorId, action.isFollow),
                        action.materialId,
                        action.materialType
                    )
                )
            }
        }
    }

    SearchResultsView(
        searchState = searchState,
        searchResultState = resultsState,
        onSearchFromAppBar = { onEvent(SearchEvent.LoadMoreEvent) },
        onReload = { onEvent(SearchEvent.ItemOpenedEvent(SearchType.STANDARD)) },
        onRetry = { material, _, _ -> material.openMaterialScreen() },
        onLoadMorePages = { onEvent(SearchEvent.ClearEvent) },
        onLoadMoreEndlessPages = { onEvent(SearchEvent.ClearEvent) },
        onQueryChanged = { query -> onEvent(SearchEvent.QuerySubmittedEvent(query)) },
        onSuggestionClick = { text, position -> onEvent(SearchEvent.SuggestionClickedEvent(text, position)) },
        onFiltersClicked = { NavDispatcher.navigateTo(Route.SearchAllFilters.path) },
        // The sort sheet (Route.SortSelectionBottomSheet, SearchSortSheet) applies the picked sort
        // to this store.
        onSortClicked = {
            sortAnalytics.onEvent(
                SortAnalytics.SortEvent.SortClick(searchState.materialTypeFilter.viewName, searchState.selectedSortType.value)
            )
            NavDispatcher.navigateTo(Route.SortSelectionBottomSheet.path)
        },
        onFastMaterialFilterClick = { filter -> onEvent(SearchEvent.MaterialTypeDismissedEvent(filter)) },
        onMarketingClick = { material, _ ->
            NavDispatcher.navigateTo(Route.Advertiser.buildPath(material.id, material.trackingName))
        },
        focusRequester = focusRequester,
        keyboardShown = keyboardVisible && !keyboardHandled,
        onKeyboardShown = { keyboardHandled = true },
        // Focus on the field opens the suggestions (popular queries while the query is empty).
        onFocusLost = { focused -> if (focused) onEvent(SearchEvent.DismissEvent) },
        onBlur = { popularQuery -> onEvent(SearchEvent.TitleSelectedEvent(popularQuery)) },
        // A recipe category card of the popular list: reported as a fast filter and searched by its
        // title (GUESS: the first commit's handler is missing).
        onHeaderItemClick = { id, title ->
            onEvent(SearchEvent.PageChangedEvent(id, title))
            onEvent(SearchEvent.TitleSelectedEvent(title))
        },
        onShowSearchSuggestionView = {},
        onUnblockClick = { authorId, materialType, index ->
            val materialId = resultsState.pageState.entities.getOrNull(index)?.id ?: index
            onEvent(SearchEvent.PageRangeChangedEvent(authorId, materialId, materialType))
        },
        selectedTouchPoint = null,
        onSubscribeClick = { author, material, materialType ->
            onEvent(SearchEvent.AuthorItemSelectedEvent(author.toFollowingState(), material.id, materialType))
        },
        onAuthorClick = { author, material, materialType ->
            onEvent(SearchEvent.AuthorMaterialSelectedEvent(author, material.id, materialType))
        },
        onVideoCoverClick = { id, materialType ->
            NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(id, materialType))
        },
        onFirstItemReached = {},
    )

    SearchResultsSingleEvents(store)
}

/** The store's one-off events: error snackbars and the sign-in a follow needs. */
@Composable
private fun SearchResultsSingleEvents(store: SearchResultsStore) {
    val snackbar = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val defaultMessage = stringResource(R.string.error_default)
    val offlineMessage = stringResource(R.string.error_offline)
    val timeoutMessage = stringResource(R.string.error_timeout)
    val authManager = koinInject<AuthStartingManager>()
    val context = LocalContext.current

    LaunchedEffect(store) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            store.events.eventFlow.collect(
                SearchEventCollector(snackbar, defaultMessage, offlineMessage, timeoutMessage, authManager, context)
            )
        }
    }
}
