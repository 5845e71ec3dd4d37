/*
 * Turns one-off load errors from the given channel into a user-facing reaction: a post-auth error
 * starts the auth flow, and the other two kinds show an error snackbar. Strings, the snackbar
 * delegate, lifecycle owner, context and auth manager are resolved during composition. The single
 * effect captures them, so the collector keeps using the values from its first composition.
 */
package main.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.screens.Screen
import auth.ui.AuthStartingManager
import app.error.AppError
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType
import app.snackbar.SnackbarStrategy as StateStrategy
import app.snackbar.LocalGlobalSnackbarDelegate
import ru.x5.food.R
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject

@Composable
internal fun MainSingleEventHandler(
    observer: SingleEventChannel<LoadError>,
) {
    val snackbar = LocalGlobalSnackbarDelegate.current
    val lifecycle = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // below; note that msgTitle holds the timeout text, msgError the offline text and msgOffline
    // the general error text.
    val msgTitle = stringResource(R.string.event_delegate_network_timeout_error_message)
    val msgError = stringResource(R.string.event_delegate_offline_error_message)
    val msgOffline = stringResource(R.string.error_message)
    val authManager = koinInject<AuthStartingManager>()

    // Keyed on Unit, so the effect starts once per entry into composition. repeatOnLifecycle
    // cancels the collection when the lifecycle falls below STARTED and starts a new one when it
    // returns, so no event is handled while the screen is stopped.
    LaunchedEffect(Unit) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect { loadError ->
                when (loadError) {
                    is LoadError.PostAuthError -> {
                        // Starts auth from the home screen and hands over the navigation target
                        // and action carried by the error, so the flow can continue after sign-in.
                        authManager.startAuth(
                            context = context,
                            location = loadError.navigationTarget,
                            action = loadError.postAuthAction,
                            screen = Screen.HOME,
                        )
                    }

                    is LoadError.BlockingError -> {
                        // Always the general error text, shown briefly, and REPLACE lets it take
                        // the place of whatever snackbar is current.
                        snackbar.showSnackbar(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = msgOffline,
                                duration = SnackbarDuration.Short,
                                strategy = StateStrategy.REPLACE
                            )
                        )
                    }

                    is LoadError.TypedError -> {
                        // Picks the snackbar text by the error type, falling back to the common one
                        val message = when (loadError.type) {
                            AppError.OfflineFailure.offline -> msgError
                            AppError.NetworkTimeoutFailure.timeout -> msgTitle
                            else -> msgOffline
                        }
                        // No duration is given here, so the SnackbarState default applies, and
                        // KEEP_PREVIOUS_IF_EQUALS lets repeated errors with the same text avoid
                        // stacking up.
                        snackbar.showSnackbar(
                            SnackbarState(
                                message = message,
                                type = SnackbarType.ERROR,
                                strategy = StateStrategy.KEEP_PREVIOUS_IF_EQUALS
                            )
                        )
                    }
                }
            }
        }
    }
}
