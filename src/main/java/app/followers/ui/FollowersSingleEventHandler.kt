/*
 * Turns followers failures into error snackbars for as long as the screen is at least STARTED. The
 * three messages are resolved during composition, and the effect collects events from the channel.
 * Each failure is mapped to the offline, timeout or generic message by its error type. The result
 * goes to the app-wide snackbar delegate taken from the composition local.
 */
package app.followers.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.LocalGlobalSnackbarDelegate
import app.core.R
import app.error.AppError
import app.settings2.SingleEventChannel
import followers.FollowersFailure
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType

@Composable
fun FollowersSingleEventHandler(observer: SingleEventChannel<FollowersFailure>) {
    val snackbarDelegate = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // stringResource is composable and cannot be called inside the LaunchedEffect coroutine, so
    // every message is read here and captured by the lambda.
    val offlineMsg = stringResource(id = R.string.event_delegate_offline_error_message)
    val timeoutMsg =
        stringResource(id = R.string.event_delegate_network_timeout_error_message)
    val defaultErrorMsg = stringResource(id = R.string.event_delegate_app_error_message)
    LaunchedEffect(Unit) {
        // Collection starts each time the owner reaches STARTED and is cancelled when it drops
        // below, so snackbars are not raised while the screen is stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect { event ->
                val message = when (event) {
                    is FollowersFailure.TypedException -> when (event.type) {
                        // Only the offline and timeout types get specific texts; any other error
                        // type falls through to the default message.
                        AppError.OfflineFailure.offline ->
                            offlineMsg

                        AppError.NetworkTimeoutFailure.timeout ->
                            timeoutMsg

                        else -> {
                            defaultErrorMsg
                        }
                    }
                }
                // Every failure is shown as an ERROR snackbar with the KEEP_PREVIOUS_IF_EQUALS
                // strategy.
                val snackbarState = SnackbarState(
                    type = SnackbarType.ERROR,
                    message = message,
                    strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS
                )
                snackbarDelegate.showSnackbar(snackbarState)
            }
        }
    }
}
