/*
 * Builds the recipes screen by collecting RecipesStore state with lifecycle awareness and sending
 * each UI event to FeedEventHandler, together with the current activity and the store. When the
 * authorization state changes, a launched effect replays any action saved on the back stack entry
 * before sign-in. One-off effects from the store are handled alongside the rendered content, and
 * back presses go to "main_graph".
 */
package app.feed.event

import app.screens.Screen
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import authstate.rememberIsAuthorized
import app.ui.LocalActivity
import app.navigation2.NavDispatcher
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.recipes.ui.RecipesScreenContent
import app.recipes.ui.RecipesSingleEventsHandler as SingleEventReceiver
import app.toggle.ToggleState
import app.core3.TrackScreen

@Composable
internal fun RecipesScreen(bsEntry: NavBackStackEntry) {
    BackHandler { NavDispatcher.navigateTo("main_graph") }

    val eventHandler: FeedEventHandler = koinInject()

    val recipesStore: RecipesStore = koinViewModel()
    val contentState = recipesStore.state.stateFlow.collectAsStateWithLifecycle().value
    val context = LocalActivity.current
    // Keyed on handler, activity and store, so the same callback instance is reused until one of
    // them changes.
    val onEvent: (FeedEvent) -> Unit =
        remember(eventHandler, context, recipesStore) {
            { event -> eventHandler.handleEvent(context, event, recipesStore) }
        }
    val socialItemListener: ToggleState = koinInject()
    val authState = rememberIsAuthorized(socialItemListener)

    // Restarts on every authState change; PostAuthEffect ignores false and removes the saved
    // action, so a stored follow runs at most once.
    LaunchedEffect(authState) { PostAuthEffect(authState, bsEntry, recipesStore) }
    RecipesScreenContent(contentState, onEvent)
    SingleEventReceiver(recipesStore.effects)
    TrackScreen(Screen.RECIPES)
}
