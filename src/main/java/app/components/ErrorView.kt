package app.components

import androidx.compose.runtime.Composable
import app.error.AppError

/**
 * A screen's error state (the search results'): the error's own view (ActionStateBox /
 * actionStateContent) with "to the main screen" as [onBackClick] and the reload as
 * [onRetryClick].
 */
@Composable
fun ErrorView(error: AppError?, onBackClick: () -> Unit, onRetryClick: () -> Unit) =
    ActionStateBox(error = error, onBackClick = onBackClick, onLoginClick = onRetryClick)
