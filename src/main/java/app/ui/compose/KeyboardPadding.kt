package app.ui.compose

import androidx.compose.foundation.layout.imePadding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Keeps the content above the soft keyboard. */
fun Modifier.keyboardPadding(): Modifier = imePadding()

/**
 * Shows [message] with [actionLabel] in [snackbarHostState] once while composed (a new message
 * shows again); the action runs [onAction], a dismissal [onDismiss]. The snackbar runs in
 * [coroutineScope], so it outlives the composable that asked for it.
 */
@Composable
fun showSnackbar(
    coroutineScope: CoroutineScope,
    message: String,
    actionLabel: String?,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    LaunchedEffect(snackbarHostState, message) {
        coroutineScope.launch {
            when (snackbarHostState.showSnackbar(message, actionLabel)) {
                SnackbarResult.ActionPerformed -> onAction()
                SnackbarResult.Dismissed -> onDismiss()
            }
        }
    }
}
