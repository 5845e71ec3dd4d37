package app.profile.single

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.core3.composable
import app.navigation2.ArgName
import app.navigation2.Route
import app.profile2.ProfilePublicView
import app.ui.LocalActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The public profile route (Route.ProfilePublic, the user id as an Int argument that
 * ProfilePublicStore reads from its SavedStateHandle): ProfilePublicStore's state drawn by
 * ProfilePublicView, its events handled by ProfilePublicEventSink (ProfilePublicEventHandler), its
 * failures shown as snackbars. The signed-in user's own profile is swapped for the private one.
 */
fun NavGraphBuilder.addProfilePublicRoute() {
    composable(
        route = Route.ProfilePublic.path,
        arguments = listOf(navArgument(ArgName.USER_ID.key) { type = ArgName.USER_ID.navType }),
    ) {
        ProfilePublicScreen()
    }
}

@Composable
private fun ProfilePublicScreen() {
    val store: ProfilePublicStore = koinViewModel()
    val eventSink: ProfilePublicEventSink = koinInject()
    val activity: Activity = LocalActivity.current
    val state by store.state.collectAsState()
    val onEvent = remember(store, eventSink, activity) {
        { event: ProfilePublicEvent -> eventSink.handle(activity, store, event) }
    }
    LaunchedEffect(store) { store.switchToPrivateProfileIfNeeded() }
    ProfilePublicView(state = state, onEvent = onEvent)
    ProfilePublicSingleEventChannelObserver(store.getEffects())
}
