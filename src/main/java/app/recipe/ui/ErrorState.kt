/*
 * Shows an ActionStateBox for an AppError and wires its back and login buttons to the given
 * callbacks. Not-found errors send back to onLogoutAction, and other errors send back to main
 * navigation.
 */
package app.recipe.ui

import androidx.compose.runtime.Composable
import app.components.ActionStateBox
import app.error.AppError
import app.navigation2.NavDispatcher

/**
 * An unauthorized failure renders no content at all.
 */
@Composable
fun ErrorState(
    error: AppError,
    onAction: () -> Unit = {},
    onLogoutAction: () -> Unit = {},
) = when (error) {
    is AppError.NotAuthorizedFailure -> {}

    is AppError.NotFoundFailure -> ActionStateBox(
        error = error,
        onBackClick = { onLogoutAction() },
        onLoginClick = { onAction() },
    )

    else -> ActionStateBox(
        error = error,
        onBackClick = NavDispatcher::navigateToMain,
        onLoginClick = onAction,
    )
}
