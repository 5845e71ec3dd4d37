package app.snackbar

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.collapsible.showSnackBar
import app.ui.R

/**
 * Shows an error snackbar in [snackState].
 * The action label is only shown when [onDismissed] is given.
 *
 * @param action Invoked each time this function is composed
 * @param onErrorClear Invoked when the snackbar action is performed or the snackbar is dismissed
 * @param snackState Where to show the snackbar
 * @param onDismissed Invoked after [onErrorClear] when the snackbar is dismissed
 */
@Composable
internal fun showSnackbarContent(
    action: () -> Unit = {},
    onErrorClear: () -> Unit,
    snackState: SnackbarHostState,
    onDismissed: (() -> Unit)? = null,
) {
    // This runs on every composition, not once.
    action()
    // This scope is cancelled when the composable leaves composition, which also cancels a
    // snackbar still waiting or showing.
    val coroutineScope = rememberCoroutineScope()

    val message = stringResource(R.string.label_no_category_content_error)
    // Without an action label there is no button, so only the dismissed path can fire.
    val actionLabel = if (onDismissed != null) {
        stringResource(R.string.label_balance_account_content_error_action_label)
    } else {
        null
    }

    // The snackbar is requested once per entry into composition, not on every recomposition. In
    // the dismissed callback, onErrorClear runs before onDismissed.
    LaunchedEffect(snackState) {
        coroutineScope.showSnackBar(
            message = message,
            actionLabel = actionLabel,
            actionButton = { onErrorClear() },
            actionDismissed = {
                onErrorClear()
                onDismissed?.invoke()
            },
            snackState = snackState
        )
    }
}

/**
 * Shows an account error snackbar in [snackState].
 * The action label is only shown when [onDismissed] is given.
 *
 * @param action Invoked each time this function is composed
 * @param onErrorClear Invoked when the snackbar action is performed or the snackbar is dismissed
 * @param snackState Where to show the snackbar
 * @param onDismissed Invoked after [onErrorClear] when the snackbar is dismissed
 */
@Composable
internal fun showSnackbarContentVariant(
    action: () -> Unit = {},
    onErrorClear: () -> Unit,
    snackState: SnackbarHostState,
    onDismissed: (() -> Unit)? = null,
) {
    action()
    val coroutineScope = rememberCoroutineScope()

    // The only difference from the function above is this message.
    val message = stringResource(R.string.label_account_error)
    val actionLabel = if (onDismissed != null) {
        stringResource(R.string.label_balance_account_content_error_action_label)
    } else {
        null
    }

    LaunchedEffect(snackState) {
        coroutineScope.showSnackBar(
            message = message,
            actionLabel = actionLabel,
            actionButton = { onErrorClear() },
            actionDismissed = {
                onErrorClear()
                onDismissed?.invoke()
            },
            snackState = snackState
        )
    }
}
