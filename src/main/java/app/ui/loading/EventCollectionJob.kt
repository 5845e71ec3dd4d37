/*
 * Feeds events from the channel into an ErrorMessageCollector while the lifecycle is at least
 * CREATED.
 */
package app.ui.loading

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch7.SubscriptionsFeedEvent
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarDelegate

internal suspend fun EventCollectionJob(
    observer: SingleEventChannel<SubscriptionsFeedEvent>,
    lifecycleOwner: LifecycleOwner,
    snackbarDelegate: GlobalSnackbarDelegate,
    errorMessage: String,
) {
    // repeatOnLifecycle suspends until the owner is destroyed, so the calling coroutine stays busy
    // here for that whole time.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        observer.eventFlow.collect(ErrorMessageCollector(snackbarDelegate, errorMessage))
    }
}
