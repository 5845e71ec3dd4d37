package app.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.actionStateContent

/**
 * The store screens' error view: the error's own state content (app.components.actionStateContent)
 * with "to the main screen" (onNavigateToMain) and "retry" (onRetry). Nothing is drawn without an
 * error.
 */
@Composable
fun ErrorContent(
    error: AppError?,
    modifier: Modifier = Modifier,
    onNavigateToMain: () -> Unit,
    onRetry: () -> Unit,
) {
    error?.actionStateContent(modifier = modifier, onMain = onNavigateToMain, onReload = onRetry)
}
