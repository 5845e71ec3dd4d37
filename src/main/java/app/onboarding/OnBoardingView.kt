/*
 * Shows the onboarding flow as a pager that the user cannot swipe, and turns each page's buttons
 * into OnBoardingAction callbacks. The page list comes from a Koin-injected ItemSource,
 * parameterised by whether the notification permission still has to be requested and by the
 * password flag. Buttons move the pager with animateScrollToPage, and any index past the last page
 * makes the view call onSkip. On the notification page, both accepting and declining end in
 * nextScreen, and the permission dialog's result goes through the same path.
 */
package app.onboarding

import onboarding.OnBoardingAction
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import testing.withTestTag as automationTag
import kotlinx.coroutines.launch
import app.feature.toggles.ItemSource
import app.feature.toggles.PageType
import app.feature.toggles.PairFlags
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.settings2.AppPreferences

@Composable
fun OnBoardingView(
    modifier: Modifier = Modifier,
    password: Boolean = false,
    onAction: (OnBoardingAction) -> Unit = {},
) {
    val context = LocalContext.current
    // The pages depend on whether the runtime notification request is still pending and on
    // password, so devices that already hold the permission can get a different page set.
    val items = koinInject<ItemSource<PageType>>(parameters = {
        parametersOf(PairFlags(shouldRequestNotificationPermission(context), password))
    })
    val onboardingStatus = koinInject<AppPreferences>()
    // pageCount is a lambda, so the pager reads the current list size rather than a value fixed at
    // creation.
    val pagerState = rememberPagerState(pageCount = { items.items.size })
    val pages = remember(password) { items.items }
    val scope = rememberCoroutineScope()
    val onLogin = { onAction(OnBoardingAction.Login) }
    val onSkip = { onAction(OnBoardingAction.Skip) }
    val onDecline = { onAction(OnBoardingAction.Decline) }
    val scrollToNextPage: () -> Unit = {
        scope.launch {
            // The target is settledPage + 1, so a tap during an animation aims at the page after
            // the last settled one instead of adding to the pending target; settled on 1 scrolls
            // to 2.
            pagerState.animateScrollToPage(pagerState.settledPage + 1, animationSpec = spring())
        }
    }
    // remember runs this block once for the composable's lifetime. The started mark is written
    // once, and the advance behaviour is fixed: with password true, every "next" leaves
    // onboarding.
    val nextScreen = remember {
        onboardingStatus.markOnboardingStarted()
        if (password) onSkip else scrollToNextPage
    }
    // Declining records notifications as disabled and then advances exactly as accepting does.
    val onNotificationDecline = {
        onAction(OnBoardingAction.ToggleEnabled(false))
        nextScreen()
    }
    // The grant result is ignored, so allowing or denying the dialog both advance.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        nextScreen()
    }
    // The current page index is compared with AUTH's enum ordinal. LaunchedEffect(Unit) runs again
    // each time this branch re-enters composition.
    if (pagerState.currentPage == PageType.AUTH.ordinal) {
        LaunchedEffect(Unit) {
            val granted = ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) == PackageManager.PERMISSION_GRANTED
            onAction(OnBoardingAction.SetPreference(granted))
        }
    }
    // Past the last page: leave the onboarding
    if (pages.size - 1 < pagerState.currentPage) {
        onSkip()
    } else {
        HorizontalPager(
            state = pagerState,
            modifier = modifier.automationTag("OnboardingContainer"),
            beyondViewportPageCount = 2,
            userScrollEnabled = false,
        ) { page ->
            val pageType = items.items[page]
            val plus = page + 1
            // Both checks must match, so a page being animated to or from is not treated as
            // selected.
            val selected = pagerState.settledPage == page && pagerState.currentPage == page
            val decline = OnBoardingAction.ScreenAction(pageType.config.analyticsScreen, plus, pages.size)
            val skip = OnBoardingAction.ScreenViewed(pageType.config.analyticsScreen, plus, pages.size)
            val config = pageType.config
            val onSkipClicked: () -> Unit = {
                onAction(decline)
                // With more than four pages, skipping jumps to page 4 instead of leaving
                if (pages.size > 4) {
                    // With 6 pages, skipping scrolls to index 4, the fifth page, and stays in
                    // onboarding.
                    scope.launch { pagerState.animateScrollToPage(4) }
                } else {
                    onAction(OnBoardingAction.Skip)
                }
            }
            val onScreenViewed = { onAction(skip) }
            val primaryAction = OnBoardingViewDefaults(
                pageType,
                onLogin,
                scrollToNextPage,
                context,
                password,
                onSkip,
                onAction,
                permissionLauncher,
            )
            // Only NOTIFICATION and AUTH get a second button; every other page gets null.
            val secondaryAction = when (pageType) {
                PageType.NOTIFICATION -> onNotificationDecline
                PageType.AUTH -> onDecline
                else -> null
            }
            PageView(config, selected, onSkipClicked, onScreenViewed, primaryAction, secondaryAction)
        }
    }
}

/**
 * Maps each page type to its primary-button callback.
 */
@Composable
private fun OnBoardingViewDefaults(
    check: PageType,
    authAction: () -> Unit,
    manyRecipesAction: () -> Unit,
    context: Context,
    notificationsEnabled: Boolean,
    skipAction: () -> Unit,
    onAction: (OnBoardingAction) -> Unit,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
): () -> Unit = when (check) {
    PageType.NOTIFICATION -> {
        {
            onAction(OnBoardingAction.ToggleEnabled(true))
            // When no runtime request is needed, this callback only records the toggle and does
            // not move the pager.
            if (shouldRequestNotificationPermission(context)) {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }
    PageType.AUTH -> authAction
    PageType.MANY_RECIPES, PageType.FAST_SEARCH, PageType.DELIVERY -> manyRecipesAction
    // This page exits onboarding only when no permission request is pending and the flag passed in
    // (the caller's password) is true; otherwise it advances.
    PageType.ALL_FOR_RECIPE ->
        if (!shouldRequestNotificationPermission(context) && notificationsEnabled) skipAction else manyRecipesAction
}

// The notification permission only has to be requested at runtime on API 33+
private fun shouldRequestNotificationPermission(context: Context): Boolean =
    Build.VERSION.SDK_INT >= 33 &&
        ContextCompat.checkSelfPermission(
            context,
            "android.permission.POST_NOTIFICATIONS"
        ) != PackageManager.PERMISSION_GRANTED
