/*
 * Shows a snackbar for each one-off comments error event. It reads three localized error strings
 * and the global snackbar delegate during composition. It then starts one effect that collects the
 * channel's event flow through an ErrorStateCollector, but only while the lifecycle is at least
 * STARTED.
 */
package app.comments3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.comments2.CommentsResult
import app.resources.R
import app.settings2.SingleEventChannel
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarDelegate

@Composable
fun CommentsSingleEventHandler(
    observer: SingleEventChannel<CommentsResult>
) {
    val snackbarDelegate = LocalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The strings are resolved here because stringResource can only be called from composition,
    // not from the collecting coroutine.
    val networkTimeoutMessage = stringResource(R.string.network_timeout)
    val offlineMessage = stringResource(R.string.offline_msg)
    val defaultErrorMessage = stringResource(R.string.default_error)

    // Keyed on Unit, the effect is not restarted on recomposition, so it keeps the strings and
    // delegate it captured at launch.
    LaunchedEffect(Unit) {
        // Collection is cancelled whenever the lifecycle drops below STARTED and restarts when it
        // returns.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect(
                ErrorStateCollector(
                    offlineMessage = offlineMessage,
                    timeoutMessage = networkTimeoutMessage,
                    defaultMessage = defaultErrorMessage,
                    snackbarDelegate = snackbarDelegate
                )
            )
        }
    }
}
