/*
 * Registers the authorization destination and wires it to an MVI store. The entry reads the
 * caller's origin from saved state and gets a store built with it. It builds the login URL from
 * the base URL and a code verifier, forwards each UI callback as an AuthorizationEvent through the
 * injected handler, and renders the state the store emits.
 */
package auth.ui

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.auth.AuthEventHandler
import app.core3.TrackScreenContent
import app.core3.composable
import app.navigation2.Route
import app.screens.Screen
import devtools.DevToolsRepository
import org.koin.core.parameter.parametersOf
import androidx.navigation.NavGraphBuilder
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import ru.x5.feature_authorization.mvi.AuthorizationEvent
import ru.x5.feature_authorization.mvi.AuthorizationStore

// ──────────────────────────────────────────────────
// Navigation entry.
// ──────────────────────────────────────────────────

fun NavGraphBuilder.authNavigation() {
    composable(Route.Authorization.path) { bsEntry ->
        val from = bsEntry.savedStateHandle.get<String>("loginFrom").orEmpty()
        val store = koinViewModel<AuthorizationStore> {
            parametersOf(from)
        }
        // remember keeps one verifier across recompositions, so the verifier passed to
        // buildAuthUrl is the same one later sent with LoadEvent.
        val codeVerifier = remember { generateCodeVerifier() }
        val api = koinInject<DevToolsRepository>()
        val authUrl = buildAuthUrl(api.baseUrl, codeVerifier)

        TrackScreenContent(Screen.AUTHORIZATION)

        val handler = koinInject<AuthEventHandler>()
        val dispatcher: (AuthorizationEvent) -> Unit = { event ->
            handler.handle(store, event)
        }

        // Reading .value during composition subscribes this entry to the state flow, so each new
        // state recomposes AuthScreen.
        val state = store.state.stateFlow.collectAsState().value

        AuthScreen(
            state = state,
            onClearError = { dispatcher.invoke(AuthorizationEvent.ClearErrorEvent) },
            onLoad = { code -> dispatcher.invoke(AuthorizationEvent.LoadEvent(code, codeVerifier)) },
            onLoadFailure = { type -> dispatcher.invoke(AuthorizationEvent.ErrorEvent(type)) },
            authUrl = authUrl,
        )
    }
}
