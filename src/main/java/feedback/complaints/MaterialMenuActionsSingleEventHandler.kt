/*
 * Collects blocking results from the channel only while the lifecycle is at least STARTED,
 * stopping and restarting with it, and shows an error snackbar for failures through
 * ErrorEventCollector.
 */
package feedback.complaints

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.settings2.SingleEventChannel
import app.snackbar.LocalGlobalSnackbarDelegate
import materials.R

@Composable
fun MaterialMenuActionsSingleEventHandler(observer: SingleEventChannel<BlockingResult>) {
    val snackbar = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val message = stringResource(R.string.author_blocking_error)
    // Keyed on Unit, so collection starts once per entry into composition, and the snackbar and
    // message captured here are not refreshed later.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer
                .eventFlow
                .collect(ErrorEventCollector(snackbar = snackbar, message = message))
        }
    }
}
