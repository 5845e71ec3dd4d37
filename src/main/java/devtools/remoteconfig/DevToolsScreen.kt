package devtools.remoteconfig

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The remote-config dev screen (Route.RemoteConfig): FoodScreen drawn from the store's state, each
 * event handed with the context to the bound RemoteConfigEventHandler.
 */
@Composable
fun DevToolsScreen() {
    val store: DevToolsRCStore = koinViewModel()
    val eventHandler: RemoteConfigEventHandler = koinInject()
    val context = LocalContext.current
    val state = store.store.stateFlow.collectAsState().value
    val onEvent: (DevToolsRCEvent) -> Unit = remember(eventHandler, store, context) {
        { event -> eventHandler.handleEvent(context, event, store) }
    }
    FoodScreen(state = state, onEvent = onEvent)
}
