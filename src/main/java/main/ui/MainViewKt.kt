/*
 * Renders the home screen from a MainState: it records a screen-tracking call, reports the screen
 * as opened once loading succeeds, and then shows one of three bodies inside a Scaffold. An error
 * takes precedence over loading, and loading over content. Only the content branch receives the
 * banners, analytics and most callbacks, which it forwards to MainViewResultUi, renaming some of
 * them on the way.
 */
package main.ui

import app.analytics2.EndlessFeedAnalytics
import app.analytics2.HomeEvent
import app.analytics2.OpenScreenTracker
import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.article.ContentBlock
import app.materials4.MaterialType
import app.materials4.MaterialTypeFilterRadioButton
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
 * The lint suppression is needed because the Scaffold content lambda below takes no parameter, so
 * the padding Scaffold supplies is never applied.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
internal fun MainView(
    state: MainState,
    mainBanner: MainBanner2Config?,
    softUpdateBanner: SoftUpdateBannerConfig?,
    mainScreenAnalytics: HomeEvent,
    endlessFeedAnalytics: EndlessFeedAnalytics,
    onTagClick: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
    onMaterialClicked: (MaterialType) -> Unit,
    welneVioClick: () -> Unit,
    onRefresh: (Boolean) -> Unit,
    onBannerClick: (String) -> Unit,
    onSoftUpdateBannerClick: () -> Unit,
    onMagazineClicked: (String, String, Int) -> Unit,
    allowVpnSnackbarShow: () -> Unit,
    onMarketingClick: (Int, MaterialType) -> Unit,
    onRetryClick: () -> Unit = {},
    onSearchClick: () -> Unit,
    onLoadNextPage: () -> Unit,
    onUnblockMaterialClick: (Int, Int, String) -> Unit,
    onUnblockAuthorClick: (Int) -> Unit,
    onSubscribeClick: (FollowingState, Int?, String?) -> Unit,
    onAuthorClick: (FollowingState, Int?, String?) -> Unit,
    onVideoCoverClick: (Int, String, Int) -> Unit,
    onSpecButtonClick: () -> Unit,
    onSelectedTabClick: (MainState.Tab) -> Unit,
    onLoginClick: () -> Unit,
    onFirstFeedItemReached: (Boolean) -> Unit
) {
    // broadcast is passed as false for the home screen, and this call sits in the composable body,
    // so it runs on every composition of MainView.
    TrackScreen(Screen.HOME, broadcast = false)

    // koinInject resolves the OpenScreenTracker from Koin during composition.
    val openScreenTracker = koinInject<OpenScreenTracker>()

    // Keyed on state.isSuccess, the effect restarts only when that flag changes, not on every
    // recomposition. For example, a sequence of false, true, false, true sends two reports.
    LaunchedEffect(state.isSuccess) {
        // The check is needed because the effect also restarts when the flag turns false, and that
        // case must not be reported.
        if (state.isSuccess) {
            // Only the screen is given here; all nine remaining arguments are null.
            openScreenTracker.openScreen(Screen.HOME, null, null, null, null, null, null, null, null, null)
        }
    }

    Scaffold(backgroundColor = AppTheme.colors.background) {
        // Branch order sets precedence: a non-null error wins even while isLoading is true, and
        // content appears only with no error and no loading.
        when {
            state.error != null -> {
                // The trailing action reports true to onRefresh. The navigateToMain
                // reference goes to actionStateContent separately.
                state.error.actionStateContent(
                    Modifier,
                    false,
                    NavDispatcher::navigateToMain
                ) { onRefresh(true) }
            }

            state.isLoading -> {
                LoaderBody()
            }

            else -> {
                // allowVpnSnackbarShow is forwarded as onDismissClick and onSpecButtonClick as
                // onCoverClick; the other callbacks keep their roles.
                MainViewResultUi(
                    state = state,
                    mainBanner = mainBanner,
                    softUpdateBanner = softUpdateBanner,
                    analytics = mainScreenAnalytics,
                    endlessFeedAnalytics = endlessFeedAnalytics,
                    onBannerClick = onBannerClick,
                    onSoftUpdateBannerClick = onSoftUpdateBannerClick,
                    onSearchButtonClick = onSearchClick,
                    onTagClicked = onTagClick,
                    onMaterialClicked = onMaterialClicked,
                    welneVioClick = welneVioClick,
                    onMagazineClicked = onMagazineClicked,
                    onRefresh = onRefresh,
                    onMarketingClick = onMarketingClick,
                    onDismissClick = allowVpnSnackbarShow,
                    onCoverClick = onSpecButtonClick,
                    onLoadNextPage = onLoadNextPage,
                    onUnblockMaterialClick = onUnblockMaterialClick,
                    onUnblockAuthorClick = onUnblockAuthorClick,
                    onAuthorClick = onAuthorClick,
                    onSubscribeClick = onSubscribeClick,
                    onVideoCoverClick = onVideoCoverClick,
                    onSelectedTabClick = onSelectedTabClick,
                    onLoginClick = onLoginClick,
                    onFirstFeedItemReached = onFirstFeedItemReached
                )
            }
        }
    }
}
