package app.snackbar

import androidx.annotation.StringRes
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.ui.compose.showSnackbar
import ru.x5.food.R

/**
 * The comments screen's send-failure snackbar ("something went wrong"): the keyboard is hidden;
 * the retry action clears the error and sends again, a dismissal only clears it.
 */
@Composable
fun ErrorSnackbar(
    hideKeyboard: () -> Unit,
    onErrorClear: () -> Unit,
    snackbarHostState: SnackbarHostState,
    onRetry: () -> Unit,
) = retryOrClearSnackbar(R.string.default_error, hideKeyboard, onErrorClear, snackbarHostState, onRetry)

/** As ErrorSnackbar, with the "no connection" message. */
@Composable
fun NoConnectionSnackbar(
    hideKeyboard: () -> Unit,
    onErrorClear: () -> Unit,
    snackbarHostState: SnackbarHostState,
    onRetry: () -> Unit,
) = retryOrClearSnackbar(R.string.offline_msg, hideKeyboard, onErrorClear, snackbarHostState, onRetry)

@Composable
private fun retryOrClearSnackbar(
    @StringRes message: Int,
    hideKeyboard: () -> Unit,
    onErrorClear: () -> Unit,
    snackbarHostState: SnackbarHostState,
    onRetry: () -> Unit,
) {
    hideKeyboard()
    showSnackbar(
        rememberCoroutineScope(),
        stringResource(message),
        stringResource(R.string.retry),
        {
            onErrorClear()
            onRetry()
        },
        onErrorClear,
        snackbarHostState,
    )
}
