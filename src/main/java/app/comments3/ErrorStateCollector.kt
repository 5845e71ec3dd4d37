/*
 * Turns comments error events into error snackbars on the global delegate. The caller supplies all
 * message text already resolved, so the class needs no Android resources.
 */
package app.comments3

import app.comments2.CommentsResult
import app.error.AppError
import app.snackbar.SnackbarStrategy as DuplicateStrategy
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType
import kotlinx.coroutines.flow.FlowCollector

/**
 * The three message fields fix the only texts this collector can ever show.
 */
internal class ErrorStateCollector(
    private val offlineMessage: String,
    private val timeoutMessage: String,
    private val defaultMessage: String,
    private val snackbarDelegate: GlobalSnackbarDelegate
) : FlowCollector<CommentsResult> {

    override suspend fun emit(
        value: CommentsResult
    ) {
        // Exhaustive over the event types; any other type fails with NoWhenBranchMatchedException
        when (value) {
            is CommentsResult.ErrorResult -> {
                val state = value.type
                // The message is chosen by failure kind: an offline failure gives offlineMessage,
                // a timeout gives timeoutMessage, and any other error type gives defaultMessage.
                val message = when {
                    state is AppError.OfflineFailure -> offlineMessage
                    state is AppError.NetworkTimeoutFailure -> timeoutMessage
                    else -> defaultMessage
                }

                // Every snackbar has type ERROR and the KEEP_PREVIOUS_IF_EQUALS strategy. Two
                // different unrecognized failures both map to defaultMessage and produce equal
                // states.
                snackbarDelegate.showSnackbar(
                    SnackbarState(
                        type = SnackbarType.ERROR,
                        message = message,
                        strategy = DuplicateStrategy.KEEP_PREVIOUS_IF_EQUALS
                    )
                )
            }
        }
    }
}
