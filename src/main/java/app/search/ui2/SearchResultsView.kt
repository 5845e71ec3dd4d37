/*
 * Draws the search screen: a top bar with the query field plus either suggestions or filters, and
 * a body chosen from error, loading, results or popular queries, depending on the two state
 * objects passed in. All user actions go out through callbacks supplied by the caller, while
 * analytics, config and link handling are pulled from Koin. SearchResultsView decides which state
 * to show. SearchPopularList renders the popular-query list when suggestions are visible and the
 * query is empty.
 */
package app.search.ui2

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics2.HomeEvent as AnalyticsInteractor
import app.analytics2.HomeEvent
import analytics.SearchEvent as ItemEvent
import app.analytics2.OpenScreenTracker
import app.search.SearchState
import app.recipes.R as SearchR
import app.ui.modifier.appShadow as themedShadow
import app.screens.Screen
import app.food2.SearchAppBar
import testing.withTestTag as testId
import app.ui.LocalComponentActivity
import org.koin.compose.koinInject
import app.components.ErrorView
import ui.externallink.ExternalLinkHandler
import app.navigation2.NavDispatcher
import loader.LoaderBody as LoadingIndicator
import app.config.ConfigRepository as AppConfigRepository
import search.result.mvi.SearchResultsState
import xz.R as CoreR
import ui2.AppTheme
import app.materials4.MaterialType

/**
 * The Scaffold content lambda below never reads its padding argument, so the lint warning about
 * that is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SearchResultsView(
    searchState: SearchState,
    searchResultState: SearchResultsState,
    onSearchFromAppBar: () -> Unit,
    onReload: () -> Unit,
    onRetry: (MaterialType, Int, ItemEvent.Feed) -> Unit = { _, _, _ -> },
    onLoadMorePages: () -> Unit,
    onLoadMoreEndlessPages: () -> Unit,
    onQueryChanged: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
    onSuggestionClick: (suggestion: String, position: Int) -> Unit,
    onFiltersClicked: () -> Unit,
    onSortClicked: () -> Unit,
    onFastMaterialFilterClick: (app.materials4.MaterialTypeFilterRadioButton) -> Unit,
    onMarketingClick: (MaterialType, Int) -> Unit,
    focusRequester: FocusRequester,
    keyboardShown: Boolean,
    onKeyboardShown: () -> Unit,
    onFocusLost: (Boolean) -> Unit = {},
    onBlur: (String) -> Unit = {},
    onHeaderItemClick: (Int, String) -> Unit = { _, _ -> },
    onShowSearchSuggestionView: () -> Unit,
    onUnblockClick: (Int, String, Int) -> Unit,
    selectedTouchPoint: Int?,
    onSubscribeClick: (app.article.model.Material.Author, MaterialType, String) -> Unit,
    onAuthorClick: (app.article.model.Material.Author, MaterialType, String) -> Unit,
    onVideoCoverClick: (Int, String) -> Unit,
    onFirstItemReached: () -> Unit
) {

    val openScreenTracker: OpenScreenTracker = koinInject()
    val analyticsInteractor: AnalyticsInteractor = koinInject()
    val appConfigRepository: AppConfigRepository = koinInject()
    // Collecting the config flow as state makes the screen recompose when the config changes; the
    // value may be null, so banner lookups below use safe calls.
    val appConfig = appConfigRepository.appConfig.collectAsState().value
    val linkProcessor: ExternalLinkHandler = koinInject()
    // The current activity is needed by the link handler when a banner link is opened.
    val activity = LocalComponentActivity.current

    // Keyed on isResultShown, so the effect reruns only when the flag changes, and the screen view
    // is tracked each time it turns true, including on first composition if it is already true.
    LaunchedEffect(searchResultState.isResultShown) {
        if (searchResultState.isResultShown) {
            openScreenTracker.trackScreen(Screen.SEARCH_RESULT)
        }
    }

    Scaffold(
        modifier = Modifier.testId("SearchScreen").fillMaxSize(),
        topBar = {
            Column(
                modifier = Modifier
                    .themedShadow(AppTheme.shadows.topBar())
                    .background(AppTheme.colors.background, RectangleShape)
            ) {
                // The back arrow always navigates to the main screen rather than popping a single
                // step.
                SearchAppBar(
                    value = searchState.query,
                    title = stringResource(SearchR.string.search_title),
                    hint = stringResource(CoreR.string.search_hint),
                    onValueChange = onQueryChanged,
                    onSearch = onSearchFromAppBar,
                    showBackButton = true,
                    onBackClick = { NavDispatcher.navigateToMain() },
                    focusRequester = focusRequester,
                    onFocusChanged = onFocusLost,
                    trailingContent = null,
                    keyboardShown = keyboardShown,
                    onKeyboardShown = onKeyboardShown
                )

                // Suggestions while the search field is active, filters otherwise
                if (searchResultState.suggestionsState.isVisible) {
                    // Suggestions need both a non-empty query and a non-empty list; otherwise only
                    // the app bar is shown while suggestions are "visible".
                    if (searchState.query.text.isNotEmpty() && searchResultState.suggestionsState.suggestions.isNotEmpty()) {
                        SearchSuggestions(
                            suggestions = searchResultState.suggestionsState.suggestions,
                            onSuggestionClick = { text: String, position: Int ->
                                onSuggestionClick(text, position)
                            },
                            onShown = onShowSearchSuggestionView
                        )
                    }
                } else {
                    SearchFiltersBar(
                        fastFilters = searchState.fastMaterialFilters,
                        sorting = searchState.sorting,
                        filtersCount = searchState.appliedFiltersCount,
                        onSortClick = onSortClicked,
                        onFiltersClick = onFiltersClicked,
                        onFastFilterClick = onFastMaterialFilterClick
                    )
                }
            }
        },
        backgroundColor = AppTheme.colors.background
    ) {
        // The body checks in priority order: an error wins over loading, and loading wins over
        // results. Results need suggestions hidden. The popular list needs suggestions visible and
        // an empty query. With suggestions visible and a typed query, no branch matches and the
        // body stays empty.
        if (searchResultState.error != null) {
            // Retry reloads the whole search through onReload, and back goes to the main screen.
            ErrorView(
                error = searchResultState.error,
                onBackClick = NavDispatcher::navigateToMain,
                onRetryClick = onReload
            )
        } else if (searchResultState.isLoading) {
            LoadingIndicator()
        } else if (!searchResultState.suggestionsState.isVisible) {
            // A missing config or banner yields null, which is passed through to the content as
            // is.
            val searchBanner = appConfig?.banners?.searchBanner1
            // Arguments are positional, so their order must match showMaterialsContent's parameter
            // list.
            showMaterialsContent(
                searchResultState,
                onRetry,
                onLoadMorePages,
                onLoadMoreEndlessPages,
                onMarketingClick,
                searchBanner,
                { linkUrl: String ->
                    appConfig?.banners?.searchBanner1?.let { banner ->
                        analyticsInteractor.onEvent(
                            HomeEvent.BaseEvent.BannerClick(
                                banner.id, banner.title, banner.subtitle,
                                Screen.SEARCH_RESULT.viewName
                            )
                        )
                    }
                    // The URL string is parsed into a Uri and handed to the link handler together
                    // with the current activity.
                    linkProcessor.processLink(activity, Uri.parse(linkUrl))
                },
                onUnblockClick,
                searchState.materialTypeFilter,
                onSubscribeClick,
                onAuthorClick,
                selectedTouchPoint,
                onVideoCoverClick,
                onFirstItemReached
            )
        } else if (searchState.query.text.isEmpty()) {
            // The parent's onBlur is wired in as the popular-query click handler.
            SearchPopularList(searchResultState, onHeaderItemClick, onBlur)
        }
    }
}

/**
 * Shows a header column followed by the popular queries, and hides the keyboard while the list
 * scrolls.
 */
@Composable
private fun SearchPopularList(
    searchResultState: SearchResultsState,
    onHeaderItemClick: (Int, String) -> Unit = { _, _ -> },
    onPopularQueryClick: (String) -> Unit
) {
    // Remembered here so the header column keeps its scroll position across recompositions. It is
    // separate from the outer list state.
    val scrollState = rememberScrollState()
    val listState = rememberLazyListState()

    // Hide the keyboard while the list is being scrolled
    if (listState.isScrollInProgress) {
        // Reading isScrollInProgress makes this recompose when scrolling starts or stops, and
        // focus is cleared on every recomposition during a scroll.
        LocalFocusManager.current.clearFocus()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.testId("SearchPopularList"),
            state = listState
        ) {
            // The header is always the first item, whether or not popular queries are loading.
            item {
                suggesterColumn(scrollState, onHeaderItemClick)
            }
            // While popular queries load, no query items are added. A null list also adds none.
            if (!searchResultState.suggestionsState.isPopularLoading) {
                searchResultState.suggestionsState.popularQueries?.forEach { query ->
                    item {
                        // Each query gets its own item, and its click passes the query text back
                        // to the caller.
                        PopularQueryItem(query, { onPopularQueryClick(query) })
                    }
                }
            }
        }

        // The loader sits below the list in a fixed 350dp box, so the header stays visible while
        // loading.
        if (searchResultState.suggestionsState.isPopularLoading) {
            Box(modifier = Modifier.height(350.dp)) {
                LoadingIndicator()
            }
        }
    }
}
