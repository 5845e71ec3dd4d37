/*
 * Renders the articles feed: a Scaffold whose top bar holds a search button and whose body is a
 * pull-to-refresh MaterialsList fed from ArticlesState. The screen keeps no data of its own, only
 * the remembered refresh and scroll state. Each interaction in the list or toolbar goes through a
 * small private helper that wraps it in an ArticlesAction and passes it to onEvent. A
 * LaunchedEffect collects NavDispatcher.routeStream and scrolls the list back to the top whenever
 * the articles route is emitted.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.articles.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.stringResource
import app.search2.SearchButton
import app.article.model.Material as FeedMaterial
import kotlinx.coroutines.launch
import app.author.toFollowingState
import app.articles.ArticlesAction
import app.articles.ArticlesState
import ru.x5.food.R
import app.ui.modifier.appShadow
import app.navigation2.NavDispatcher
import app.navigation2.Route
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import ui2.AppTheme
import app.materials4.MaterialType

/**
 * Wired to onMarketingView, so it reports that a marketing item was shown; the list's third
 * callback argument is dropped before it gets here.
 */
private fun sendTypeEvent(
    onEvent: (ArticlesAction) -> Unit,
    index: Int,
    type: String,
) {
    onEvent(ArticlesAction.OnMarketingView(index, type))
}

/**
 * Invoked by the empty-state description button; it carries no data, so the handler decides what
 * an empty feed retry means.
 */
private fun sendEmptyEvent(
    onEvent: (ArticlesAction) -> Unit,
) {
    onEvent(ArticlesAction.EmptyAction)
}

@Composable
fun ArticlesScreenResultView(
    onEvent: (ArticlesAction) -> Unit = {},
    state: ArticlesState,
) {

    // The pull gesture always sends Refresh(false), and the spinner follows state.isRefreshing, so
    // the state holder must set that flag back to false or the indicator stays visible.
    val refreshState = rememberPullRefreshState(
        onRefresh = { onEvent(ArticlesAction.Refresh(false)) },
        refreshing = state.isRefreshing
    )

    val scrollState = rememberLazyListState()

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves; emissions for other routes are ignored.
    LaunchedEffect(Unit) {
        launch {
            NavDispatcher.routeStream.collect {
                if (it == Route.Articles.path) {
                    // Jumps straight to item 0 with offset 0, without animation.
                    scrollState.scrollToItem(0, 0)
                }
            }
        }
    }

    // The background is applied before the status-bar insets padding, so the toolbar colour also
    // fills the status-bar area while the search button sits below it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = AppTheme.colors.background,
        topBar = {
            Box(
                modifier = Modifier
                    .zIndex(1f)
                    .appShadow(AppTheme.shadows.toolbar)
                    .background(AppTheme.colors.toolbar)
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .padding(
                        horizontal = AppTheme.paddings.horizontal,
                        vertical = AppTheme.paddings.vertical
                    ),
            ) {
                SearchButton(
                    buttonText = stringResource(R.string.search_hint),
                    onClick = { sendSearchButtonClickEvent(onEvent) },
                )
            }
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .pullRefresh(refreshState),
            contentAlignment = Alignment.TopStart,
        ) {
            // Most callbacks forward their arguments unchanged; the endless-feed and
            // marketing-view callbacks drop their third argument.
            MaterialsList(
                modifier = Modifier.fillMaxSize(),
                items = state.materials,
                onMaterialEvent = rememberMaterialEventHandler(state, onEvent),
                blocks = rememberMaterialBlocks(state, onEvent),
                listState = scrollState,
                onEmptyDescriptionButton = { sendEmptyEvent(onEvent) },
                onMarketingClick = { index, type -> sendTypeNameEvent(onEvent, index, type) },
                onEndlessFeedMaterialClick = { section, index, _ ->
                    sendTypeAndIndexEvent(onEvent, section, index)
                },
                onAuthorClick = { author, index, materialType ->
                    sendAuthorMaterialEvent(onEvent, author, index, materialType)
                },
                onCommentAuthorClick = { author, index, materialType ->
                    sendAuthorEvent(onEvent, author, index, materialType)
                },
                isSearch = false,
                onMarketingView = { index, type, _ -> sendTypeEvent(onEvent, index, type) },
                onLoadNextPage = { sendPageEvent(onEvent) },
            )
            // Declared after the list inside the same Box, so it is drawn above the list and
            // centred at its top edge.
            PullRefreshIndicator(
                state.isRefreshing,
                refreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}


private fun sendTypeAndIndexEvent(
    onEvent: (ArticlesAction) -> Unit,
    section: MaterialType,
    index: Int,
) {
    onEvent(ArticlesAction.SendEndlessFeedMaterialAnalytics(section, index))
}

private fun sendTypeNameEvent(
    onEvent: (ArticlesAction) -> Unit,
    index: Int,
    type: String,
) {
    onEvent(ArticlesAction.OnMarketingClick(index, type))
}

private fun sendPageEvent(
    onEvent: (ArticlesAction) -> Unit,
) {
    onEvent(ArticlesAction.LoadNextPage)
}

private fun sendSearchButtonClickEvent(
    onEvent: (ArticlesAction) -> Unit,
) {
    onEvent(ArticlesAction.SearchButtonClick)
}

/**
 * Passes the author as received, in contrast to sendAuthorEvent.
 */
private fun sendAuthorMaterialEvent(
    onEvent: (ArticlesAction) -> Unit,
    author: FeedMaterial.Author,
    index: Int,
    materialType: String,
) {
    onEvent(ArticlesAction.OnAuthorClick(author, index, materialType))
}

private fun sendAuthorEvent(
    onEvent: (ArticlesAction) -> Unit,
    author: FeedMaterial.Author,
    index: Int,
    materialType: String,
) {
    onEvent(ArticlesAction.OnCommentAuthorClick(author.toFollowingState(), index, materialType))
}
