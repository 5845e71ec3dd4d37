/*
 * Registers the followers route on a navigation graph builder. Each composition resolves the
 * store, effect listener, auth provider and auth starter through Koin, then reads the
 * authorization flag and the current state. Events go to the listener together with the activity
 * and the store. Authorized users see the followers view, which can request the first page once.
 * Others see an auth placeholder whose primary button starts sign-in. In both cases the store's
 * one-off effects are handled below.
 */
package app.followers

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.toggle.ToggleState as AuthStateProvider
import app.core3.TrackScreenContent
import app.core3.composable
import app.followers.ui.FollowersView as FollowersScreenImpl
import app.followers.ui.FollowersSingleEventHandler as FollowersSingleEventHandlerContent
import app.navigation2.Route
import androidx.navigation.NavGraphBuilder
import app.preview.AuthPlaceholder
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.ui.LocalComponentActivity as LocalScreenContext
import authstate.rememberIsAuthorized as collectIsAuthorized
import ru.x5.food.R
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
        // Reading value during composition makes each new state recompose this destination, so the
        // view always gets the latest state.
        val state = viewModel.state.stateFlow.collectAsState().value

        // Rebuilt on every recomposition; it hands each event to the listener along with the
        // current activity and store.
        val onEvent = { event: FollowersEvent -> listener.handle(context, viewModel, event) }

        TrackScreenContent(Screen.FOLLOWERS, broadcast = false)

        if (isAuthorized) {
            // Keyed on Unit, so it runs once while the authorized branch stays in composition and
            // checks only the state captured at that moment; later state changes do not re-run it.
            LaunchedEffect(Unit) {
                // Request the first page only when nothing is loading yet.
                if (!state.loading && !state.pageStateFollowers.started) {
                    onEvent(FollowersEvent.Follow(false))
                }
            }
            FollowersScreenImpl(state, onEvent)
        } else {
            val primaryButton = stringResource(R.string.followers_auth_button)
            val title = stringResource(R.string.followers_auth_title)
            val description = stringResource(R.string.followers_auth_description)
            // The placeholder has two actions: the primary button starts auth from the
            // sticky-button location, while onButton sends FollowersEvent.Load through the same
            // listener; isLoading is fixed to false.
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
                onButton = { onEvent(FollowersEvent.Load) },
                primaryButton = primaryButton,
                isLoading = false,
                showBackButton = true
            )
        }
        // Outside the auth branch, so the store's effects are collected whether or not the user is
        // authorized.
        FollowersSingleEventHandlerContent(viewModel.effectsFlow)
    }
}
