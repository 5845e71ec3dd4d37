package app.cards2

import app.screens.Screen
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.cards2.ErrorContent
import loader.LoaderBody as Loader
import app.navigation2.NavDispatcher as AppNavigator
import org.koin.compose.koinInject
import subscriptions.SubscriptionsState
import app.cards2.SubscriptionsViewEvent
import ru.x5.food.R
import ui2.AppTheme
import app.cards2.AppToolbar
import app.analytics2.OpenScreenTracker

@Composable
fun SubscriptionsView(
    state: SubscriptionsState,
    onViewEvent: (SubscriptionsViewEvent) -> Unit
) {
    val screenTracker = koinInject<OpenScreenTracker>()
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
                title = stringResource(R.string.following_title),
                onBackClick = { onViewEvent(SubscriptionsViewEvent.BackClick) },
                iconColorFilter = iconColorFilter
            )
        },
        backgroundColor = backgroundColor
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Order decides precedence: an error hides the loader, and the empty view appears only
            // once a load has finished with no error. The first load runs without the spinner flag
            // (isIdle), so an empty page that no load has finished yet shows the loader too.
            if (state.error != null) {
                ErrorContent(
                    error = state.error,
                    onMainClick = AppNavigator::navigateToMain,
                    onRetryClick = { onViewEvent(SubscriptionsViewEvent.Refresh(false)) }
                )
            } else if (state.isLoading || (state.subscriptions.isEmpty() && !state.isFinished)) {
                Loader()
            } else if (state.subscriptions.isEmpty()) {
                SubscriptionsEmptyView(state, onViewEvent)
            } else {
                SubscriptionsListView(state, onViewEvent)
            }
        }
    }
}
