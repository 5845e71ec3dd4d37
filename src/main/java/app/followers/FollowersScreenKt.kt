package app.followers

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.auth.state.AuthStateProvider
import app.core3.TrackScreenContent
import app.core3.composable
import app.followers.ui.FollowersScreenImpl
import app.followers.ui.FollowersSingleEventHandlerContent
import app.navigation2.Route
import preferences.storage.NavGraphBuilder
import app.preview.AuthPlaceholder
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.settings2.LocalScreenContext
import app.shared.collectIsAuthorized
import app.resources.ids.StringIds
import auth.ui.AuthStartingManager
import followers.FollowersEffectListener
import followers.FollowersEvent
import followers.FollowersStore
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

fun NavGraphBuilder.addFollowersRoute() {
    composable(route = Route.FollowersScreen.path) { bsEntry ->
        val viewModel: FollowersStore = koinViewModel()
        val context = LocalScreenContext.current
        val listener: FollowersEffectListener = koinInject()
        val authStateProvider: AuthStateProvider = koinInject()
        val authStartingManager: AuthStartingManager = koinInject()
        val isAuthorized: Boolean = collectIsAuthorized(authStateProvider)
        val state = viewModel.store().stateFlow().collectAsState().value

        // Rebuilt on each recomposition, so events always reach the listener with the current
        // context.
        val onEvent = { event: FollowersEvent -> listener(context, viewModel, event) }

        // Tracked once, not again when the screen resumes.
        TrackScreenContent(Screen.FOLLOWERS, trackOnResume = false)

        if (isAuthorized) {
            // Keyed on Unit, this runs once each time the authorized branch enters composition,
            // using the state read at that moment.
            LaunchedEffect(Unit) {
                // Request the first page only when nothing is loading yet.
                if (!state.isLoading() && state.page().isInitial()) {
                    onEvent(FollowersEvent.Refresh(false))
                }
            }
            FollowersScreenImpl(state, onEvent)
        } else {
            // Placeholder texts are resolved only when the user is not authorized.
            val primaryButton = stringResource(StringIds.followersAuthButton)
            val title = stringResource(StringIds.followersAuthTitle)
            val description = stringResource(StringIds.followersAuthDescription)
            AuthPlaceholder(
                onPrimaryButton = {
                    authStartingManager.startAuth(
                        context,
                        location = AnalyticsLocation.STICKY_BUTTON,
                        screen = Screen.FOLLOWERS
                    )
                },
                title = title,
                analyticsScreenType = Screen.FOLLOWERS,
                description = description,
                onButton = { onEvent(FollowersEvent.NavigateBack) },
                primaryButton = primaryButton,
                isLoading = false,
                showBackButton = true
            )
        }
        // One-off events are collected in both branches, authorized or not.
        FollowersSingleEventHandlerContent(viewModel.singleEvents())
    }
}
