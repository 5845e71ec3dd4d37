package app.recipe.ui

import androidx.compose.runtime.Composable
import app.components.ActionStateBox
import app.error.AppError
import app.navigation2.NavDispatcher

/**
 * NotAuthorizedError shows nothing. NotFoundError finishes through onLogoutAction, and other
 * errors finish by navigating to main.
 */
@Composable
fun ErrorState(
    error: AppError,
    onAction: () -> Unit = {},
    onLogoutAction: () -> Unit = {},
) = when (error) {
    is AppError.NotAuthorizedError -> {}

    is AppError.NotFoundError -> ActionStateBox(
        error = error,
        onFinish = { onLogoutAction() },
        onRetry = { onAction() },
    )

    else -> ActionStateBox(
        error = error,
        onFinish = NavDispatcher::navigateToMain,
        onRetry = onAction,
    )
}
