/*
 * Renders the main screen's loaded state: a fixed search header above one LazyColumn, with
 * pull-to-refresh around the whole screen. MainViewResultUi first builds the top items with
 * mainResultItems and the feed list with FeedSections while it composes. It then fills the
 * LazyColumn with those top items, and lazyColumnContent adds the tab row (through mainResultItem)
 * and then only the selected tab's content. A collector on NavDispatcher.routeStream shares the
 * list's scroll state and jumps it to the top whenever the main route is sent. An optional spec
 * button and the refresh indicator are drawn over the list in the outer Box.
 */
package main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.HomeEvent as HomeAnalytics
import app.config2.MainBanner2Config
import app.config2.SoftUpdateBannerConfig
import app.config2.isActiveNow as isSpecButtonAllow
import ui2.AppTheme
import app.author.FollowingState
import app.article.ContentBlock
import app.materials4.MaterialType
import app.materials3.RepeatableItem
import app.materials4.MaterialTypeFilterRadioButton
import app.main.MainState
import app.analytics2.TrackableEvent
import app.navigation2.Route
import app.navigation2.NavDispatcher
import app.search2.SearchButton
import app.stories.list.rememberStoriesListViewHolder as rememberStoriesList
import app.ui.button2.specButton
import app.ui.modifier.appShadow
import kotlinx.coroutines.launch
import main.R
import org.koin.compose.koinInject

/**
 * Takes all data from MainState and the config arguments, and sends every user action out through
 * a callback. The only local state is the refresh flag, the stories holder and the list scroll
 * position. The opt-in is needed because the pullrefresh APIs are marked ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun MainViewResultUi(
    state: MainState,
    mainBanner: MainBanner2Config?,
    softUpdateBanner: SoftUpdateBannerConfig?,
    onBannerClick: (String) -> Unit,
    onSoftUpdateBannerClick: () -> Unit,
    onTagClicked: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
    onMaterialClicked: (MaterialType) -> Unit,
    onLoadNextPage: () -> Unit,
    onSearchButtonClick: () -> Unit,
    welneVioClick: () -> Unit,
    onRefresh: (Boolean) -> Unit,
    onMagazineClicked: (String, String, Int) -> Unit,
    onFeedSectionClick: () -> Unit = {},
    onDismissClick: () -> Unit = {},
    onMarketingClick: (Int, MaterialType) -> Unit,
    analytics: HomeAnalytics,
    endlessFeedAnalytics: EndlessFeedAnalytics,
    onUnblockMaterialClick: (Int, Int, String) -> Unit,
    onUnblockAuthorClick: (Int) -> Unit,
    onAuthorClick: (FollowingState, Int?, String?) -> Unit,
    onSubscribeClick: (FollowingState, Int?, String?) -> Unit,
    onVideoCoverClick: (Int, String, Int) -> Unit,
    onCoverClick: () -> Unit = {},
    onSelectedTabClick: (MainState.Tab) -> Unit,
    onLoginClick: () -> Unit,
    onFirstFeedItemReached: (Boolean) -> Unit,
) {
    // The new-badge flag MainStore keeps (MainInteractorImpl reads the shown mark).
    val showNewBadge = state.showNewBadge
    // Refreshing flag, recreated whenever the state's refreshing flag changes.
    val isActivePullRefresh = remember(state.isRefreshing) { mutableStateOf(state.isRefreshing) }
    // FeedSections gets this State holder rather than a plain value, so reads through it see the
    // latest refreshCount without the holder being recreated.
    val feedSectionsState = rememberUpdatedState(state.refreshCount)
    // Callback for pull to refresh.
    val onPullRefreshHandler = remember(onRefresh) {
        {
            // A pull gesture always passes false, and the caller decides what that flag selects.
            // Because the wrapper is remembered on onRefresh, rememberPullRefreshState gets the
            // same lambda on each recomposition until onRefresh itself changes.
            onRefresh(false)
        }
    }
    // State to control the pull to refresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = onPullRefreshHandler,
    )
    
    // The stories holder lives across recompositions, and its click hook only logs OnStoryClick to
    // the home analytics.
    val storiesFactory = rememberStoriesList {
        analytics.onEvent(HomeAnalytics.BaseEvent.OnStoryClick)
    }
    // Keyed on storiesUpdateTime, so stories load again only when that value changes. A null value
    // loads nothing, and a later non-null value starts the first load.
    LaunchedEffect(state.storiesUpdateTime) {
        state.storiesUpdateTime?.let { storiesFactory.loadStories(it) }
    }
    
    // The same scroll state drives the LazyColumn and the route collector below, so the collector
    // can move the list.
    val containerScrollState = rememberLazyListState()
    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves. The launched child coroutine is cancelled with it, so routes are collected
    // only while this screen is shown.
    LaunchedEffect(Unit) {
        launch {
            NavDispatcher.routeStream.collect {
                // Scroll to the top when the router opens the main screen
                if (it == Route.Main.path) {
                    // Jumps without animation to index 0 at offset 0, which is the first item that
                    // mainItems adds.
                    containerScrollState.scrollToItem(0, 0)
                }
            }
        }
    }
    
    // Children are drawn in order, so the spec button and refresh indicator declared after the
    // Column appear on top of the list.
    Box(
        modifier = Modifier
            .pullRefresh(state = pullRefreshState)
            .testTag("MainResult"),
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                // The zIndex of 1f draws the header above the LazyColumn sibling that follows it,
                // so the header shadow stays visible over scrolled content. The status bar insets
                // keep the search button clear of the system bar.
                Box(
                    modifier = Modifier
                        .zIndex(1f)
                        .appShadow(AppTheme.shadows.header)
                        .background(AppTheme.colors.backgroundPrimary)
                        .windowInsetsPadding(WindowInsets.statusBars)
                        .padding(
                            horizontal = AppTheme.dimensions.screenPadding,
                            vertical = AppTheme.dimensions.p12,
                        )
                ) {
                    SearchButton(
                        buttonText = stringResource(R.string.main_search_hint),
                        onClick = onSearchButtonClick,
                    )
                }
    
                // The result is a function on LazyListScope that is called inside the LazyColumn
                // below. isRefreshing passes the remembered MutableState rather than its value, so
                // those items can read the current flag.
                val mainItems = mainResultItems(
                    state = state,
                    mainBanner = mainBanner,
                    softUpdateBanner = softUpdateBanner,
                    onBannerClick = onBannerClick,
                    onSoftUpdateBannerClick = onSoftUpdateBannerClick,
                    onServicesClick = onMaterialClicked,
                    onTagClick = onTagClicked,
                    onFeedSectionClick = onFeedSectionClick,
                    onDismissClick = onDismissClick,
                    onMagazineClicked = onMagazineClicked,
                    onMarketingClick = onMarketingClick,
                    onUnblockMaterialClick = onUnblockMaterialClick,
                    onUnblockAuthorClick = onUnblockAuthorClick,
                    isRefreshing = isActivePullRefresh,
                    analytics = analytics,
                    onAuthorClick = onAuthorClick,
                    onSubscribeClick = onSubscribeClick,
                    onVideoCoverClick = onVideoCoverClick,
                    storiesFactory = storiesFactory,
                )
                // Built during composition, outside the LazyColumn, into a List<RepeatableItem>
                // that only the NEW tab uses. The magazinePublish adapter drops its second
                // argument to fit the three-argument onMagazineClicked.
                val feedItems = FeedSections(
                    state = state,
                    sections = feedSectionsState,
                    magazinePublish = { path, _, title, position ->
                        onMagazineClicked(path, title, position)
                    },
                    onTagClick = onTagClicked,
                    onAllWelneVioClick = welneVioClick,
                    weeklyAnalytics = endlessFeedAnalytics,
                )
    
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = containerScrollState,
                ) {
                    // The order of calls sets the order of items: banner and stories items first,
                    // then the tab row, then the selected tab's content.
                    mainItems(this)
                    lazyColumnContent(
                        state = state,
                        feedItems = feedItems,
                        onServicesClick = onMaterialClicked,
                        onLoadNextPage = onLoadNextPage,
                        onMarketingClick = onMarketingClick,
                        analytics = endlessFeedAnalytics,
                        onUnblockMaterialClick = onUnblockMaterialClick,
                        onAuthorClick = onAuthorClick,
                        onSubscribeClick = onSubscribeClick,
                        onVideoCoverClick = onVideoCoverClick,
                        onFirstFeedItemReached = onFirstFeedItemReached,
                        showNewBadge = showNewBadge,
                        onSelectedTabClick = onSelectedTabClick,
                        onLoginClick = onLoginClick,
                    )
                }
            }
    
            if (state.specButton?.isSpecButtonAllow() == true) {
                // Shown only when specButton is not null and isSpecButtonAllow returns true,
                // because the == true check also turns a null receiver into false. Its click goes
                // to onCoverClick, which does nothing by default.
                specButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(AppTheme.dimensions.screenPadding),
                    data = state.specButton,
                    onClick = onCoverClick
                )
            }
    
            PullRefreshIndicator(
                refreshing = isActivePullRefresh.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    )
    
}

/**
 * Adds exactly one list item, the tab row. The viewerHasGamesInMyList flag is fed from
 * showNewBadge.
 */
private fun LazyListScope.mainResultItem(
    state: MainState,
    onClick: (MainState.Tab) -> Unit,
) {
    // The item has no key, so it is identified by its position in the list, which depends on how
    // many items mainItems added before it.
    item {
        // The new badge here comes from state.showNewBadge, not from the MainShowNewBadge
        // toggle.
        MainTabs(
            selectedTab = state.selectedTab,
            viewerHasGamesInMyList = state.showNewBadge,
            onSelectTabClick = onClick,
        )
    }
}

/**
 * Adds the tab row and then the items for the selected tab. It passes on each callback unchanged.
 */
private fun LazyListScope.lazyColumnContent(
    state: MainState,
    feedItems: List<RepeatableItem>,
    onServicesClick: (MaterialType) -> Unit,
    onLoadNextPage: () -> Unit,
    onMarketingClick: (Int, MaterialType) -> Unit,
    analytics: EndlessFeedAnalytics,
    onUnblockMaterialClick: (Int, Int, String) -> Unit,
    onAuthorClick: (FollowingState, Int?, String?) -> Unit,
    onSubscribeClick: (FollowingState, Int?, String?) -> Unit,
    onVideoCoverClick: (Int, String, Int) -> Unit,
    onFirstFeedItemReached: (Boolean) -> Unit,
    showNewBadge: Boolean,
    onSelectedTabClick: (MainState.Tab) -> Unit,
    onLoginClick: () -> Unit,
) {
    // The tab row is added for both tabs, so switching tabs replaces only the items after it.
    mainResultItem(state = state, onClick = onSelectedTabClick)
    // Only one branch runs, so the other tab adds no items at all.
    when (state.selectedTab) {
        // NEW uses the feedItems list built above and the onFirstFeedItemReached callback, but
        // does not receive showNewBadge or onLoginClick.
        MainState.Tab.NEW -> feedItems(
            state = state,
            feedItems = feedItems,
            onServicesClick = onServicesClick,
            onLoadNextPage = onLoadNextPage,
            onMarketingClick = onMarketingClick,
            analytics = analytics,
            onUnblockMaterialClick = onUnblockMaterialClick,
            onAuthorClick = onAuthorClick,
            onSubscribeClick = onSubscribeClick,
            onVideoCoverClick = onVideoCoverClick,
            onFirstFeedItemReached = onFirstFeedItemReached,
        )
    
        // MY takes showNewBadge and onLoginClick in place of feedItems, and takes
        // onFirstFeedItemReached as well.
        MainState.Tab.MY -> subscriptionsItems(
            state = state,
            showNewBadge = showNewBadge,
            onServicesClick = onServicesClick,
            onLoadNextPage = onLoadNextPage,
            onMarketingClick = onMarketingClick,
            analytics = analytics,
            onUnblockMaterialClick = onUnblockMaterialClick,
            onAuthorClick = onAuthorClick,
            onSubscribeClick = onSubscribeClick,
            onVideoCoverClick = onVideoCoverClick,
            onLoginClick = onLoginClick,
            onFirstFeedItemReached = onFirstFeedItemReached,
        )
    }
}
