package snackbar

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.ui.compose.showSnackbar
import ru.x5.food.R

/*
 * The retry snackbars of a failed request, by failure (AppError.GeneralFailure /
 * NetworkTimeoutFailure), shown in the caller's material SnackbarHostState as
 * app.snackbar.RetrySnackbars shows them in a material3 one.
 */

/** "Something went wrong" with a retry action: retry runs onRetry, a dismissal onDismiss. */
@Composable
fun GeneralFailureSnackbar(onRetry: () -> Unit, snackbarHostState: SnackbarHostState, onDismiss: () -> Unit) =
    showSnackbar(rememberCoroutineScope(), stringResource(R.string.error_default), stringResource(R.string.button_retry), onRetry, onDismiss, snackbarHostState)

/** "The server does not answer" with a retry action: retry runs onRetry, a dismissal onDismiss. */
@Composable
fun NetworkTimeoutSnackbar(onRetry: () -> Unit, snackbarHostState: SnackbarHostState, onDismiss: () -> Unit) =
    showSnackbar(rememberCoroutineScope(), stringResource(R.string.error_network_timeout), stringResource(R.string.button_retry), onRetry, onDismiss, snackbarHostState)
