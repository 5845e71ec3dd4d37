/*
 * Turns product errors into UI reactions: an author-related error starts the sign-in flow, and
 * every other error shows an error snackbar. Because the class is a FlowCollector, each value
 * collected from a flow of ProductError goes through emit to handleEvent, one at a time. The
 * messages are plain strings supplied by the caller.
 */
package app.detail.ui

import android.content.Context
import androidx.compose.material.SnackbarDuration
import app.navigation2.PostAuthAction
import app.error.AppError
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import auth.ui.AuthStartingManager
import kotlinx.coroutines.flow.FlowCollector
import product.ProductError

class ProductSingleEventCollector(
    private val default: String,
    private val defaultOfflineMessage: String,
    private val defaultTimeoutMessage: String,
    private val globalSnackbarDelegate: GlobalSnackbarDelegate,
    private val authStartingManager: AuthStartingManager,
    private val context: Context
) : FlowCollector<ProductError> {

    /**
     * Forwards to handleEvent, so an instance can be passed straight to collect and still be
     * called directly.
     */
    override suspend fun emit(value: ProductError) = handleEvent(value)

    suspend fun handleEvent(event: ProductError) {
        // Each ProductError case gets a different kind of response: sign-in, a short snackbar, or
        // a snackbar whose text depends on the error type.
        when (event) {
            is ProductError.AuthorSummary -> authStartingManager.startAuth(
                context,
                PostAuthAction.FollowToUserProfile(event.author.authorId, event.author.isFollow, event.author.materialInfo?.id, event.author.materialInfo?.type),
                AnalyticsLocation.SUBSCRIBE_MODAL,
                Screen.PRODUCT
            )

            // A blocking error always shows the generic message, with a short duration and the
            // default strategy.
            ProductError.BlockingError -> globalSnackbarDelegate.showSnackbar(
                SnackbarState(SnackbarType.ERROR, default, duration = SnackbarDuration.Short)
            )

            is ProductError.Error -> {
                // Offline and timeout types get their own messages, and any other type falls back
                // to the generic one.
                val message = when (event.type) {
                    AppError.OfflineFailure.offline -> defaultOfflineMessage
                    AppError.NetworkTimeoutFailure.timeout -> defaultTimeoutMessage
                    else -> default
                }
                // Unlike the blocking case, this uses the KEEP_PREVIOUS_IF_EQUALS strategy and
                // leaves the duration at its default.
                globalSnackbarDelegate.showSnackbar(
                    SnackbarState(SnackbarType.ERROR, message, strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS)
                )
            }
        }
    }
}
