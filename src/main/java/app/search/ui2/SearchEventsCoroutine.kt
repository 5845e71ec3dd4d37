/*
 * Bundles the event channel with the collector's inputs. collectEvents subscribes a fresh
 * SearchEventCollector to the channel's eventFlow and suspends while collecting, handling events
 * one at a time in arrival order.
 */
package app.search.ui2

import android.content.Context
import auth.ui.AuthStartingManager
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarDelegate

internal class SearchEventsCoroutine(
    val channel: SingleEventChannel<SearchEvent>,
    val snackbarDelegate: GlobalSnackbarDelegate,
    val label: String,
    val errorLabel: String,
    val errorLabel2: String,
    val rootNavigator: AuthStartingManager,
    val context: Context,
) {

    // ═══ PUBLIC (1 items) ═══

    suspend fun collectEvents() {
        // Returns only when the flow completes or the calling coroutine is cancelled.
        channel.eventFlow
            .collect(
                SearchEventCollector(
                    snackbarDelegate,
                    label,
                    errorLabel,
                    errorLabel2,
                    rootNavigator,
                    context,
                )
            )
    }
}
