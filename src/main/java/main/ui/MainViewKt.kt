package main.ui

import app.analytics2.FeedEvent4
import app.analytics2.HomeEvent
import app.analytics2.OpenScreenTracker
import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.config2.Banner
import common.Link
import common.Tab
import app.components.actionStateContent
import app.config2.MainBanner2Config
import app.config2.SoftUpdateBannerConfig
import loader.LoaderBody
import app.main.MainState
import app.author.FollowingState
import app.navigation2.NavDispatcher
import org.koin.compose.koinInject
import app.screens.Screen
import ui2.AppTheme
import app.core3.TrackScreen

/**
 * The Scaffold content lambda ignores its padding argument, so this lint warning is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
internal fun MainView(
    state: MainState,
    mainBanner: MainBanner2Config?,
    softUpdateBanner: SoftUpdateBannerConfig?,
    mainScreenAnalytics: HomeEvent,
    endlessFeedAnalytics: FeedEvent4,
    onBannerClick: (Banner, Link) -> Unit = { _, _ -> },
    onTabClick: (Tab) -> Unit = {},
    onSearchClick: () -> Unit = {},
    onTabSelectedClick: (Boolean) -> Unit = {},
    onAuthorSelectedClick: (String) -> Unit = {},
    onFilterClick: () -> Unit = {},
    onMagazineClicked: (String, String, Int) -> Unit,
    onPageClick: () -> Unit = {},
    onMarketingClick: (String, Link) -> Unit,
    onRetryClick: () -> Unit = {},
    onDismissClick: () -> Unit = {},
    onLoadNextPage: () -> Unit,
    onUnblockMaterialClick: (Int, Int, String) -> Unit,
    onUnblockAuthorClick: (Int) -> Unit,
    onAuthorClick: (FollowingState, Int?, String?) -> Unit,
    onSubscribeClick: (FollowingState, Int?, String?) -> Unit,
    onVideoCoverClick: (String, String, Int) -> Unit,
    onCloseClick: () -> Unit = {},
    onSelectedTabClick: (MainState.Tab) -> Unit,
    onLoginClick: () -> Unit,
    onFirstFeedItemReached: (Boolean) -> Unit
) {
    TrackScreen(Screen.HOME, broadcast = false)

    val openScreenTracker = koinInject<OpenScreenTracker>()

    // Keyed on isSuccess, so the effect runs again only when that flag changes, not on every
    // recomposition. The open-screen event fires each time isSuccess turns true, including again
    // after it drops to false and comes back.
    LaunchedEffect(state.isSuccess) {
        if (state.isSuccess) {
            openScreenTracker.openScreen(Screen.HOME, null, null, null, null, null, null, null, null, null)
        }
    }

    Scaffold(backgroundColor = AppTheme.colors.background) {
        // Branch order sets precedence. An error wins even while isLoading is still true, and
        // results show only when there is no error and no load in progress.
        when {
            state.error != null -> {
                // The trailing action reports true to onTabSelectedClick. The navigateToMain
                // reference goes to actionStateContent separately.
                state.error.actionStateContent(
                    Modifier,
                    false,
                    NavDispatcher::navigateToMain
                ) { onTabSelectedClick(true) }
            }

            state.isLoading -> {
                LoaderBody()
            }

            else -> {
                // Every callback and config is passed through unchanged, so defaults set here are
                // the ones the result UI receives.
                MainViewResultUi(
                    state = state,
                    mainBanner = mainBanner,
                    softUpdateBanner = softUpdateBanner,
                    mainScreenAnalytics = mainScreenAnalytics,
                    endlessFeedAnalytics = endlessFeedAnalytics,
                    onBannerClick = onBannerClick,
                    onTabClick = onTabClick,
                    onSearchClick = onSearchClick,
                    onTabSelectedClick = onTabSelectedClick,
                    onAuthorSelectedClick = onAuthorSelectedClick,
                    onFilterClick = onFilterClick,
                    onMagazineClicked = onMagazineClicked,
                    onPageClick = onPageClick,
                    onMarketingClick = onMarketingClick,
                    onRetryClick = onRetryClick,
                    onDismissClick = onDismissClick,
                    onLoadNextPage = onLoadNextPage,
                    onUnblockMaterialClick = onUnblockMaterialClick,
                    onUnblockAuthorClick = onUnblockAuthorClick,
                    onAuthorClick = onAuthorClick,
                    onSubscribeClick = onSubscribeClick,
                    onVideoCoverClick = onVideoCoverClick,
                    onCloseClick = onCloseClick,
                    onSelectedTabClick = onSelectedTabClick,
                    onLoginClick = onLoginClick,
                    onFirstFeedItemReached = onFirstFeedItemReached
                )
            }
        }
    }
}
