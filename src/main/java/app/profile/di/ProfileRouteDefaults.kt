package app.profile.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.comment.ui.MyCommentsEventHandler
import app.comment.ui.MyCommentsView
import app.core3.TrackScreen
import app.navigation2.LinkProcessor
import app.screens.Screen
import app.toggle.ToggleState
import app.ui.LocalComponentActivity
import authstate.rememberIsAuthorized
import mycomments.mvi.MyCommentsStore
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The "My comments" destination (Route.MyComments): the store and the event handler ProfileModule
 * binds, the comments view enabled while the user is signed in, every view event handed to
 * MyCommentsEventHandler with the store, the activity and the deeplink processor.
 */
@Composable
fun ProfileRouteDefaults() {
    val store = koinViewModel<MyCommentsStore>()
    val eventHandler = koinInject<MyCommentsEventHandler>()
    val deeplinkHandler = koinInject<LinkProcessor>()
    val activity = LocalComponentActivity.current
    val isAuthorized = rememberIsAuthorized(koinInject<ToggleState>())
    val state = store.state.stateFlow.collectAsState().value

    TrackScreen(Screen.MY_COMMENTS_SCREEN)
    MyCommentsView(myCommentsState = state, enabled = isAuthorized) { event ->
        eventHandler.handleEvent(event, store, activity, deeplinkHandler)
    }
}
