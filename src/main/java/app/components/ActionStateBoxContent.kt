package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error.AppError

/**
 * The error box of the store subcategory screen: the error's state content (actionStateContent)
 * with "to the main screen" (onBackClick) and the reload (onLoginClick). Nothing is drawn while
 * isLoading or without an error.
 */
@Composable
fun ActionStateBox(
    error: AppError?,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onBackClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    if (!isLoading) {
        error?.actionStateContent(modifier = modifier, onMain = onBackClick, onReload = onLoginClick)
    }
}
