/*
 * Shows the error snackbar for one-off feed events. The delegate, lifecycle owner and localized
 * message are read during composition, because the effect's coroutine cannot read them there.
 */
package app.ui.loading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.core.ui.R
import app.dispatch7.SubscriptionsFeedEvent
import app.settings2.SingleEventChannel
import app.snackbar.LocalGlobalSnackbarDelegate

/**
 * Side-effect handler for one-off subscriptions feed events.
 */
@Composable
fun SubscriptionsFeedSingleEventHandler(
    observer: SingleEventChannel<SubscriptionsFeedEvent>,
) {
    val snackbarDelegate = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val errorMessage = stringResource(R.string.error_message)
    // Keyed on Unit, the effect starts once and is not restarted when observer or these values
    // change.
    LaunchedEffect(Unit) {
        EventCollectionJob(observer, lifecycleOwner, snackbarDelegate, errorMessage)
    }
}
