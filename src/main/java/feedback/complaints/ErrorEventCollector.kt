/*
 * Turns each AuthorBlockingError result that reaches this collector into a short error snackbar
 * showing a fixed message, and ignores every other result.
 */
package feedback.complaints

import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.flow.FlowCollector
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType

/**
 * The message text is set when the collector is built and is not looked up again here.
 */
internal class ErrorEventCollector(
    private val snackbar: GlobalSnackbarDelegate,
    private val message: String
) : FlowCollector<BlockingResult> {
    override suspend fun emit(value: BlockingResult) = when (value) {
        is BlockingResult.AuthorBlockingError -> snackbar.showSnackbar(
            SnackbarState(
                type = SnackbarType.ERROR,
                message = message,
                duration = SnackbarDuration.Short,
            ),
        )
        // BlockingResult is a Java interface, so Kotlin cannot see that this is its only type.
        else -> Unit
    }
}
