package app.snackbar

import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import ru.x5.food.R

/** Shows "the server does not answer" with a retry action in snackbarHostState; retry runs onRetryClick. */
@Composable
fun snackbarContent(onRetryClick: () -> Unit, snackbarHostState: SnackbarHostState) =
    retrySnackbar(R.string.error_network_timeout, onRetryClick, snackbarHostState)

/** Shows "something went wrong" with a retry action in snackbarHostState; retry runs onRetryClick. */
@Composable
fun snackbarContentVariant(onRetryClick: () -> Unit, snackbarHostState: SnackbarHostState) =
    retrySnackbar(R.string.error_default, onRetryClick, snackbarHostState)

/** Shown once while composed (a new failure composes it again); leaving composition hides it. */
@Composable
private fun retrySnackbar(@StringRes message: Int, onRetryClick: () -> Unit, snackbarHostState: SnackbarHostState) {
    val text = stringResource(message)
    val action = stringResource(R.string.button_retry)
    LaunchedEffect(snackbarHostState) {
        val result = snackbarHostState.showSnackbar(message = text, actionLabel = action, duration = SnackbarDuration.Long)
        if (result == SnackbarResult.ActionPerformed) onRetryClick()
    }
}
