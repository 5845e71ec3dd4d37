/*
 * Draws the loaded recipe feed: a scaffold whose top bar holds a search button, and a
 * pull-to-refresh box with the materials list, an optional floating button and the refresh
 * indicator. Small private helpers turn each list, button and gesture callback into a FeedEvent
 * and pass it to the single onEvent callback. Feed data comes only from RecipesState. The only
 * state kept here is the remembered scroll and pull state, which go down to showResultContent. A
 * collector on the navigation route stream lives as long as the screen and resets the scroll. The
 * file-level opt-in covers the experimental pull-refresh API.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.recipes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.article.model.Material
import fab.FabIcons
import fab.FloatingIconButton
import feed.materialsList
import kotlinx.coroutines.launch
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import app.materials4.MaterialType
import app.ui.modifier.appShadow
import app.navigation2.NavDispatcher
import app.navigation2.Route
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.PullRefreshState
import app.feed.event.FeedEvent
import recipesmodel.R
import app.feed.event.RecipesState
import app.search2.SearchButton
import ui2.AppTheme

/**
 * Forwards an author tap as AuthorClick, keeping the author, position and material type in order.
 */
private fun dispatchMaterialAdded(onEvent: (FeedEvent) -> Unit, author: Material.Author, position: Int, materialType: String) {
    onEvent.invoke(FeedEvent.AuthorClick(author, position, materialType))
}

/**
 * TypedItemClick is built from the position and type only.
 */
private fun dispatchTypeSelected(onEvent: (FeedEvent) -> Unit, position: Int, unused: Int, type: String) {
    onEvent.invoke(FeedEvent.TypedItemClick(position, type))
}

/**
 * Wired to the list's onFirstRecipeReached callback and sends OnFirstRecipeReached.
 */
private fun dispatchRetry(onEvent: (FeedEvent) -> Unit) {
    onEvent.invoke(FeedEvent.OnFirstRecipeReached)
}

/**
 * Used by the floating button and sends OnSpecButtonClick.
 */
private fun dispatchRefresh(onEvent: (FeedEvent) -> Unit) {
    onEvent.invoke(FeedEvent.OnSpecButtonClick)
}

/**
 * With the default callback every event is dropped, so the view only renders the given state.
 */
@Composable
fun RecipesScreenResultView(
    onEvent: (FeedEvent) -> Unit = ::ignoreEvent,
    state: RecipesState,
) {
    // Pulling sends Refresh(refreshing = true), which differs from the error screen's retry;
    // state.refreshing alone decides whether the indicator keeps spinning.
    val pullState = rememberPullRefreshState(
        refreshing = state.refreshing,
        onRefresh = {
        dispatchDismiss(onEvent)
    })
    // Created here rather than inside showResultContent so that the route collector below and the
    // list share one scroll state.
    val scrollState = rememberLazyListState()

    // Scroll the list back to the top whenever the recipes route is emitted.
    LaunchedEffect(Unit) {
        // collect never returns on its own. Keying LaunchedEffect on Unit starts it once when the
        // screen enters composition, not on each state change, and cancels it when the screen
        // leaves.
        launch {
            NavDispatcher.routeStream.collect { route ->
                if (route == Route.Recipes.path) {
                    // scrollToItem jumps straight to the first item without animating.
                    scrollState.scrollToItem(0)
                }
            }
        }
    }
    // innerPadding holds the top bar's height and goes to the content, so the list starts below
    // the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopBar(onEvent) },
        backgroundColor = AppTheme.colors.background
    ) { innerPadding ->

        showResultContent(pullState, state, onEvent, scrollState, innerPadding)
    }
}

@Composable
private fun TopBar(onEvent: (FeedEvent) -> Unit) {
    // background is applied before the status-bar inset padding. The bar colour therefore fills
    // the area behind the status bar, while the search button sits below it.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .appShadow(AppTheme.shadows.topBar)
            .background(AppTheme.colors.topBarBackground, RectangleShape)
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(
                horizontal = AppTheme.dimens.screenHorizontal,
                vertical = AppTheme.dimens.screenVertical
            )
    ) {
        SearchButton(
            buttonText = stringResource(
                R.string.recipes_search_hint
            ),
            onClick = {
                onEvent(FeedEvent.SearchButtonClick)
            },
        )
    }
}

/**
 * No-op default for onEvent.
 */
private fun ignoreEvent(it: FeedEvent) {
}

/**
 * Used as the pull state's onRefresh. A pull gesture therefore always sends Refresh with
 * refreshing = true.
 */
private fun dispatchDismiss(onEvent: (FeedEvent) -> Unit) {
    onEvent(FeedEvent.Refresh(refreshing = true))
}

/**
 * A material tap sends two events in this order: OpenMaterial first, then the analytics event with
 * the same material and position.
 */
private fun dispatchTypeDetails(onEvent: (FeedEvent) -> Unit, it: MaterialType, position: Int) {
    onEvent(FeedEvent.OpenMaterial(it))
    onEvent(FeedEvent.SendEndlessFeedMaterialAnalytics(it, position))
}

/**
 * Reaching the end of the list sends LoadNextPage.
 */
private fun dispatchBlocked(onEvent: (FeedEvent) -> Unit) {
    onEvent(FeedEvent.LoadNextPage)
}

/**
 * Backs the list's onTypeSelected and sends OnMarketingClick with the position and type.
 */
private fun dispatchTypeName(onEvent: (FeedEvent) -> Unit, position: Int, type: String) {
    onEvent(FeedEvent.OnMarketingClick(position, type))
}

/**
 * Sends UnblockAuthor with the first two numbers in the order the list gave them.
 */
private fun dispatchQuantity(onEvent: (FeedEvent) -> Unit, i1: Int, i2: Int, s: String) {
    onEvent(FeedEvent.UnblockAuthor(i1, i2))
}

/**
 * Sends AuthorLinkClick with the author, position and author name.
 */
private fun dispatchAuthorNamed(onEvent: (FeedEvent) -> Unit, author: Material.Author, position: Int, authorName: String) {
    onEvent(FeedEvent.AuthorLinkClick(author, position, authorName))
}

@Composable
private fun showResultContent(pullState: PullRefreshState, state: RecipesState, onEvent: (FeedEvent) -> Unit, scrollState: LazyListState, innerPadding: PaddingValues) {
    // padding comes before pullRefresh, so the gesture area matches the padded content. Nested
    // scrolling from the list inside drives pullState.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .pullRefresh(pullState)
    ) {
        val pageState = state.pageState
        // The click handler and the block list are both derived from state and onEvent and handed
        // straight to the list.
        val onItemClick = rememberMaterialClickHandler(state, onEvent)
        val list = rememberFeedBlocks(state, onEvent)

        // Every list callback goes through one of the dispatch helpers above. No callback touches
        // state directly.
        materialsList(
            modifier = Modifier.fillMaxSize(),
            pageState = pageState,
            onTypeSelected = { position, type ->
                dispatchTypeName(onEvent, position, type)
            },
            onFirstRecipeReached = {
                dispatchRetry(onEvent)
            },
            onMaterialClick = { type, position ->
                dispatchTypeDetails(onEvent, type, position)
            },
            scrollState = scrollState,
            onItemClick = onItemClick,
            list = list,
            onAuthorClick = { author, position, materialType ->
                dispatchMaterialAdded(onEvent, author, position, materialType)
            },
            currentUserId = state.currentUserId,
            onSelect = { position, type, unused ->
                dispatchTypeSelected(onEvent, position, unused, type)
            },
            onNumberInput = { evaluationNumber, authorId, genre ->
                dispatchQuantity(
                    onEvent, evaluationNumber, authorId, genre
                )
            },
            isJbArticleSummary = false,
            onAuthorLinkClick = { author, position, authorName ->
                dispatchAuthorNamed(onEvent, author, position, authorName)
            },
            onLoadNextPage = {
                dispatchBlocked(onEvent)
            },
        )

        // The floating button exists only while showSpecButton is true and sits at the bottom end
        // of the box.
        if (state.showSpecButton) {
            FloatingIconButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(AppTheme.dimens.fabMargin),
                icon = FabIcons.DEFAULT_ICON,
                onClick = {
                    dispatchRefresh(onEvent)
                },
            )
        }
        // Drawn last so it appears above the list and the button. It reads the same
        // state.refreshing value as pullState.
        PullRefreshIndicator(
            state.refreshing,
            pullState,
            Modifier.align(Alignment.TopCenter),
        )
    }
}
