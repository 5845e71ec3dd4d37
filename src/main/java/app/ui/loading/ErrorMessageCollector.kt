/*
 * Turns subscriptions feed events into snackbars. Only a BlockingError shows the preset message as
 * a short error snackbar with the REPLACE strategy; every other event is dropped.
 */
package app.ui.loading

import androidx.compose.material.SnackbarDuration
import app.dispatch7.SubscriptionsFeedEvent
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMessageCollector(
    private val snackbarHostState: GlobalSnackbarDelegate,
    private val message: String,
) : FlowCollector<SubscriptionsFeedEvent> {
    override suspend fun emit(value: SubscriptionsFeedEvent) {
        handleEvent(value)
    }

    /**
     * This yields the snackbar call's result or Unit, but emit ignores it, so the return value has
     * no effect.
     */
    private suspend fun handleEvent(event: SubscriptionsFeedEvent) = when (event) {
        is SubscriptionsFeedEvent.BlockingError -> snackbarHostState.showSnackbar(
            SnackbarState(
                type = SnackbarType.ERROR,
                message = message,
                duration = SnackbarDuration.Short,
                strategy = SnackbarStrategy.REPLACE,
            )
        )
        // The event type is a Java interface, so Kotlin cannot see that this is its only type.
        else -> Unit
    }
}
