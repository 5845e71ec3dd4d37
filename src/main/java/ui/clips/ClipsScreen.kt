/*
 * Builds the clips feed screen. It gets the store and helpers from Koin, collects the store's
 * state into ClipsView and sends UI events through ClipsEventHandler along with those
 * dependencies. Flags that other screens leave in the back stack entry's saved state trigger
 * one-off events. A pending post-auth action is resumed once the user is signed in. Playback
 * handling, single events and screen tracking are attached alongside the view.
 */
package ui.clips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.analytics2.EventTrackerWithErrors
import app.ui.LocalActivity
import app.core3.TrackScreen
import app.navigation2.PostAuthAction
import app.screens.Screen
import app.toggle.ToggleState as AuthStateProvider
import authstate.rememberIsAuthorized
import devtools.DevToolsRepository
import app.clips.ClipsEvent
import app.clips.ClipsEventHandler
import app.clips.ClipsStore
import app.clips.ClipsSingleEventsHandler
import clips.presentation.PlaybackHandler
import app.article.ui.ClipsView
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun ClipsScreenContent(bsEntry: NavBackStackEntry) {
    val activity = LocalActivity.current
    val store = koinViewModel<ClipsStore>()
    val analyticsTracker = koinInject<EventTrackerWithErrors>()
    val clipsNavigator = koinInject<DevToolsRepository>()
    val clipsState = store.stateHolder.stateFlow.collectAsState().value
    val eventHandler = koinInject<ClipsEventHandler>()
    // The lambda is rebuilt only when one of these keys changes, so ClipsView gets the same
    // callback across recompositions.
    val onEvent: (ClipsEvent) -> Unit = remember(eventHandler, store, activity, clipsNavigator, analyticsTracker) {
        { event -> eventHandler.handleEvent(event, store, activity, clipsNavigator, analyticsTracker) }
    }
    val isAuthorized = rememberIsAuthorized(koinInject<AuthStateProvider>())
    val addToCart = bsEntry.savedStateHandle.get<Boolean>("addToCart")
    val productsAdded = bsEntry.savedStateHandle.get<Boolean>("productsAddedSuccessfully")

    // Keyed on Unit, so it runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        if (addToCart == true) {
            onEvent(ClipsEvent.AddToCart)
        }
        if (productsAdded == true) {
            onEvent(ClipsEvent.ProductsAddedSuccessfully)
        }
    }

    // Resumes the action that was pending until the user signed in
    LaunchedEffect(isAuthorized) {
        if (isAuthorized) {
            // Removing the action rather than reading it means it is handled once, even if
            // isAuthorized changes again later.
            val postAction = bsEntry.savedStateHandle.remove<PostAuthAction>("post_auth_action")
            if (postAction is PostAuthAction.OpenLocation) {
                val materialId = postAction.materialId
                if (materialId != null) {
                    store.openMaterial(materialId.toInt(), postAction.analyticsLocation)
                }
            }
        }
    }

    ClipsView(clipsState, onEvent)

    PlaybackHandler(store.playbackFlow)

    ClipsSingleEventsHandler(store.events)

    TrackScreen(Screen.VERTICAL_VIDEO_FEED)
}
