/*
 * Builds the private-profile screen: it gets its store, launcher and toggle state from Koin,
 * collects the store's state, renders the view and relays the store's effects. User actions pass
 * through the activity launcher together with the host activity and the store. An effect keyed on
 * the toggle value first pushes that value into the store. It then either restarts loading when no
 * profile id is known, or replaces this screen with the public profile for the known id.
 */
package app.profile.privacy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.core3.TrackScreenContent
import app.dispatch6.ActivityLauncher
import app.dispatch6.ProfilePrivateAction
import app.dispatch6.ProfilePrivateStore
import app.navigation2.NavDispatcher
import app.navigation2.Route
import android.app.Activity
import app.ui.LocalActivity as LocalHostContext
import app.screens.Screen
import authstate.rememberIsAuthorized as collectToggleValue
import app.toggle.ToggleState
import app.ui.screens.HandleProfilePrivateEvents
import app.ui.screens.ProfilePrivateView
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import androidx.navigation.NavBackStackEntry

object PrivacyScreenComposables {
    /**
     * Exposed as a value so the route can pass it straight in as destination content.
     */
    val composableLambda: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        bottomSheetContent(bsEntry)
    }

    @Composable
    private fun bottomSheetContent(bsEntry: NavBackStackEntry) {
        val profilePrivateStore: ProfilePrivateStore = koinViewModel()

        val ctx: Activity = LocalHostContext.current
        val activityLauncher: ActivityLauncher = koinInject()

        val transitionState: ToggleState = koinInject()
        val isPublic: Boolean = collectToggleValue(transitionState)

        // Reading .value makes the composable recompose on every new state, but the effect below
        // keeps the snapshot captured when it last started.
        val state = profilePrivateStore.state.stateFlow.collectAsState().value
        val dispatchAction: (ProfilePrivateAction) -> Unit = { event ->
            activityLauncher.launch(ctx, profilePrivateStore, event)
        }

        TrackScreenContent(Screen.PROFILE_PRIVATE, null, false)
        // Restarts only when isPublic changes, and the store is updated before any restart or
        // navigation runs.
        LaunchedEffect(isPublic) {
            profilePrivateStore.setPrivateVisibility(isPublic)
            if (isPublic) {
                if (state.userProfile?.id == null) {
                    dispatchAction(ProfilePrivateAction.Restart(false))
                }
            } else {
                val profile = state.userProfile
                if (profile?.id != null) {
                    // Popping first means the public profile replaces this screen instead of
                    // stacking above it.
                    NavDispatcher.popBackStack()
                    NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(profile.id))
                }
            }
        }
        ProfilePrivateView(state = state, onEvent = dispatchAction)
        HandleProfilePrivateEvents(effects = profilePrivateStore.effects)
    }
}
