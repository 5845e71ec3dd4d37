/*
 * Connects a product event channel to a ProductSingleEventCollector, holding the strings and
 * services that the collector needs.
 */
package app.detail.ui

import android.content.Context
import app.snackbar.GlobalSnackbarDelegate
import app.settings2.SingleEventChannel
import auth.ui.AuthStartingManager
import product.ProductError

class ProductSingleEventCollectorJob(
    private val singleEvent: SingleEventChannel<ProductError>,
    private val default: String,
    private val defaultOfflineMessage: String,
    private val defaultTimeoutMessage: String,
    private val globalSnackbarDelegate: GlobalSnackbarDelegate,
    private val authStartingManager: AuthStartingManager,
    private val context: Context
) {
    /**
     * Builds a new collector on each call and suspends while collecting the channel's eventFlow,
     * until that flow completes or the caller's coroutine is cancelled.
     */
    suspend fun collectEvents() = singleEvent
        .eventFlow
        .collect(
            ProductSingleEventCollector(
                default,
                defaultOfflineMessage,
                defaultTimeoutMessage,
                globalSnackbarDelegate,
                authStartingManager,
                context
            )
        )
}
