/*
 * Collects one-time clips events in Compose and reacts to each. Errors become an error snackbar,
 * and actions start authentication from the video cover screen. Collection runs only while the
 * lifecycle is at least STARTED and restarts each time it returns there.
 */
package app.clips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.settings2.SingleEventChannel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.snackbar.LocalGlobalSnackbarDelegate
import app.error.AppError
import app.screens.Screen
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import auth.ui.AuthStartingManager
import org.koin.compose.koinInject

@Composable
fun ClipsSingleEventsHandler(observer: SingleEventChannel<ClipsSingleEvent>) {
    val snackbar = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The texts are resolved here during composition, because stringResource is composable and
    // cannot be called inside the coroutine below.
    val defaultError = stringResource(R.string.all_error_default)
    val noInternetError = stringResource(R.string.all_error_no_internet)
    val noInternetConnectionError = stringResource(R.string.all_error_no_connection)

    val authStartingManager = koinInject<AuthStartingManager>()

    // Keyed on lifecycleOwner, so a different owner cancels this collector and launches a new one.
    LaunchedEffect(lifecycleOwner) {
        // repeatOnLifecycle cancels the collect block when the lifecycle drops below STARTED and
        // starts it again on return.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect { event ->
                when (event) {
                    is ClipsSingleEvent.Exception -> {
                        // Timeout maps to the no-connection text and offline to the no-internet
                        // text, by equality with those two instances. Any other error gets the
                        // default text.
                        val snackBarText =
                            when (event.type) {
                                AppError.NetworkTimeoutFailure.timeout -> noInternetConnectionError
                                AppError.OfflineFailure.offline -> noInternetError
                                else -> defaultError
                            }
                        snackbar.showSnackbar(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = snackBarText,
                                strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS,
                            ),
                        )
                    }
                    is ClipsSingleEvent.ActionEvent ->
                        authStartingManager.startAuth(
                            context,
                            event.action,
                            event.analyticsLocation,
                            Screen.VIDEO_COVER,
                        )
                }
            }
        }
    }
}
