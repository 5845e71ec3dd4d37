package app.cards2

import app.screens.Screen
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import dev.icerock.moko.resources.compose.stringResource
import errorview.ErrorContent
import loader.Loader
import navigation.AppNavigator
import org.koin.compose.koinInject
import presentation.SubscriptionsState
import presentation.SubscriptionsViewEvent
import profileresources.MR
import ui2.AppTheme
import toolbar.AppToolbar
import tracking.ScreenTracker

@Composable
fun SubscriptionsView(
    state: SubscriptionsState,
    onViewEvent: (SubscriptionsViewEvent) -> Unit
) {
    val screenTracker = koinInject<ScreenTracker>()
    // Re-checked each time the loading flag changes
    LaunchedEffect(state.isLoading) {
        if (state.shouldTrackScreenView) {
            screenTracker.trackOpenScreen(Screen.SUBSCRIPTIONS)
        }
    }
    val backgroundColor = AppTheme.colors.background
    Scaffold(
        topBar = {
            val iconColorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary)
            AppToolbar(
                title = stringResource(MR.strings.subscriptions_title),
                onBackClick = { onViewEvent(SubscriptionsViewEvent.BackClick) },
                iconColorFilter = iconColorFilter
            )
        },
        backgroundColor = backgroundColor
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Order decides precedence: an error hides the loader, and the empty view appears only
            // once loading is done with no error.
            if (state.error != null) {
                ErrorContent(
                    error = state.error,
                    onMainClick = AppNavigator::navigateToMain,
                    onRetryClick = { onViewEvent(SubscriptionsViewEvent.Refresh(false)) }
                )
            } else if (state.isLoading) {
                Loader()
            } else if (state.subscriptions.isEmpty()) {
                SubscriptionsEmptyView(state, onViewEvent)
            } else {
                SubscriptionsListView(state, onViewEvent)
            }
        }
    }
}
