/*
 * Composable entry point that reads the snackbar delegate, strings, context and auth manager from
 * the composition and Koin. While the screen's lifecycle is at least STARTED, it keeps a collector
 * job running over the given channel.
 */
package app.detail.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarDelegate
import app.settings2.SingleEventChannel
import auth.ui.AuthStartingManager
import org.koin.compose.koinInject
import product.ProductError
import resources.R

@Composable
fun ProductSingleEventHandler(singleEvent: SingleEventChannel<ProductError>) {
    val globalSnackbarDelegate = LocalSnackbarDelegate.current
    // stringResource can only be called during composition, so the three messages are resolved
    // here and passed on as plain strings.
    val defaultTimeoutMessage = stringResource(R.string.error_timeout)
    val defaultOfflineMessage = stringResource(R.string.error_offline)
    val default = stringResource(R.string.error_default)
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val authStartingManager = koinInject<AuthStartingManager>()

    // The Unit key starts the effect once, and it is not restarted if singleEvent or the captured
    // values change on recomposition.
    LaunchedEffect(Unit) {
        // Collection is cancelled when the lifecycle drops below STARTED and starts again on each
        // return, so no events are handled while the screen is stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each restart builds a new job and collector from the values captured at first
            // composition.
            ProductSingleEventCollectorJob(
                singleEvent,
                default,
                defaultOfflineMessage,
                defaultTimeoutMessage,
                globalSnackbarDelegate,
                authStartingManager,
                context
            ).collectEvents()
        }
    }
}
