package authstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.toggle.ToggleState

/** Whether the user is signed in, read from the auth toggle; recomposes when it changes. */
@Composable
fun rememberIsAuthorized(authStateProvider: ToggleState): Boolean =
    authStateProvider.flow.collectAsState().value
