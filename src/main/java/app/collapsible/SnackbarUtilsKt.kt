package app.collapsible

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows a short Snackbar message.
 *
 * @param message        The message of the Snackbar.
 * @param actionLabel    The label of the action button.
 * @param actionDismissed A callback to be invoked when the Snackbar is dismissed.
 * @param actionButton A callback to be invoked when the action button is clicked.
 * @param snackState       The SnackbarHostState to show the Snackbar.
 */
fun CoroutineScope.showSnackBar(
    message: String,
    actionLabel: String?,
    actionDismissed: () -> Unit,
    actionButton: () -> Unit,
    snackState: SnackbarHostState
) {
    // Launched so the caller doesn't suspend while the Snackbar is on screen.
    this.launch {
        // Suspends until the Snackbar is dismissed or its action clicked, and waits behind any
        // Snackbar already showing.
        val response = snackState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Short
        )

        // Exactly one of the two callbacks runs per message.
        when(response) {
            SnackbarResult.Dismissed -> actionDismissed()
            SnackbarResult.ActionPerformed -> actionButton()
        }
    }
}
