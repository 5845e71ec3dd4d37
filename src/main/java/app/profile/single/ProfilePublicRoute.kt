package app.profile.single

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.core3.composable
import app.navigation2.ArgName
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.toggle.ToggleState
import authstate.rememberIsAuthorized
import app.profile2.ProfilePublicView
import app.ui.LocalActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The public profile route (Route.ProfilePublic, the user id as an Int argument that
 * ProfilePublicStore reads from its SavedStateHandle): ProfilePublicStore's state drawn by
 * ProfilePublicView, its events handled by ProfilePublicEventSink (ProfilePublicEventHandler), its
 * failures shown as snackbars. The signed-in user's own profile is swapped for the private one.
 * A subscribe click made while signed out starts sign-in with a FollowToUserProfile left under
 * "post_auth_action" on this entry; once signed in, the profile is loaded again and the
 * subscription sent (ProfilePublicStore.loadData(subscribeAfterLoad = true)), once.
 */
fun NavGraphBuilder.addProfilePublicRoute() {
    composable(
        route = Route.ProfilePublic.path,
        arguments = listOf(navArgument(ArgName.USER_ID.key) { type = ArgName.USER_ID.navType }),
    ) { entry ->
        ProfilePublicScreen(entry)
    }
}

@Composable
private fun ProfilePublicScreen(entry: NavBackStackEntry) {
    val store: ProfilePublicStore = koinViewModel()
    val eventSink: ProfilePublicEventSink = koinInject()
    val activity: Activity = LocalActivity.current
    val state by store.state.collectAsState()
    val onEvent = remember(store, eventSink, activity) {
        { event: ProfilePublicEvent -> eventSink.handle(activity, store, event) }
    }
    LaunchedEffect(store) { store.switchToPrivateProfileIfNeeded() }
    val isAuthorized = rememberIsAuthorized(koinInject<ToggleState>())
    LaunchedEffect(isAuthorized) {
        if (!isAuthorized) return@LaunchedEffect
        if (entry.savedStateHandle.get<PostAuthAction>(POST_AUTH_ACTION) is PostAuthAction.FollowToUserProfile) {
            entry.savedStateHandle.remove<PostAuthAction>(POST_AUTH_ACTION)
            store.loadData(subscribeAfterLoad = true)
        }
    }
    ProfilePublicView(state = state, onEvent = onEvent)
    ProfilePublicSingleEventChannelObserver(store.getEffects())
}

/** The key under which AuthStartingManager leaves the action to finish after sign-in. */
private const val POST_AUTH_ACTION = "post_auth_action"
