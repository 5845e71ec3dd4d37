package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A message-only error view (store search: "nothing found"); the action button shows only when
 * both actionText and onAction are given. Draws ErrorWithAction.
 */
@Composable
fun ErrorWithOptionalAction(
    modifier: Modifier = Modifier,
    message: String,
    title: String? = null,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
) {
    ErrorWithAction(
        modifier = modifier,
        alert = title,
        text = message,
        actionText = actionText,
        onAction = onAction,
    )
}
