package app.ui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.actionStateContent
import app.error.AppError

/**
 * A screen-wide error: the error's own state content with "to the main screen" (onMainClick) and
 * "retry" (onRetryClick).
 */
@Composable
fun ErrorScreen(
    error: AppError,
    onMainClick: () -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) = error.actionStateContent(modifier = modifier, onMain = onMainClick, onReload = onRetryClick)
