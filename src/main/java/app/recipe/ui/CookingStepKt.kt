/*
 * Shows a retry snackbar when the given AppError is a general failure or a network timeout, with
 * retry calling onNext and dismissal calling onCancel; null or any other error shows nothing.
 */
package app.recipe.ui

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.error.AppError
import snackbar.GeneralFailureSnackbar
import snackbar.NetworkTimeoutSnackbar

@Composable
public fun cookingStep(
    modifier: Modifier = Modifier,
    authResult: AppError?,
    onNext: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Remembered so the same host state survives recomposition and is shared by the host and
    // whichever failure snackbar is shown.
    val snackbarHostState = remember { SnackbarHostState() }

    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier,
        snackbar = { Snackbar(it) },
    )

    when (authResult) {
        is AppError.GeneralFailure -> {
            GeneralFailureSnackbar(
                onRetry = { onNext() },
                snackbarHostState = snackbarHostState,
                onDismiss = onCancel,
            )
        }

        is AppError.NetworkTimeoutFailure -> {
            NetworkTimeoutSnackbar(
                onRetry = { onNext() },
                snackbarHostState = snackbarHostState,
                onDismiss = onCancel,
            )
        }

        else -> {}
    }
}
