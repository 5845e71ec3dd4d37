/*
 * Draws a Material snackbar while `visible` is true and, once shown, calls `onDismiss` after a
 * delay picked from `duration`. `type` sets the colors, and the action button appears only when
 * `actionText` is not null. The component never hides itself: it only calls `onDismiss`, so the
 * caller must turn `visible` off. A change to `title`, `type` or `visible` restarts the timer.
 */
package app.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import java.util.Locale
import kotlinx.coroutines.delay
import app.snackbar.SnackbarType

@Composable
fun BottomSheetSnackbarView(
    type: SnackbarType,
    title: String = "",
    actionText: String? = null,
    onAction: () -> Unit = {},
    onDismiss: () -> Unit = {},
    duration: SnackbarDuration = SnackbarDuration.Short,
    actionOnNewLine: Boolean = false,
    visible: Boolean = false,
) {
    val isVisible by rememberUpdatedState(visible)
    // Dismisses the snackbar once its duration has elapsed.
    LaunchedEffect(title, type, visible) {
        // Because `visible` is a key, hiding the snackbar cancels any pending delay, and a hidden
        // snackbar never fires `onDismiss`.
        if (!visible) return@LaunchedEffect
        val timeout = when (duration) {
            SnackbarDuration.Short -> 4000L
            SnackbarDuration.Long -> 10000L
            // With `Indefinite` the delay does not end in practice, so `onDismiss` is left to the
            // caller or the action.
            SnackbarDuration.Indefinite -> Long.MAX_VALUE
        }
        delay(timeout)
        // This calls the `onDismiss` captured when the effect started, because the lambda is not
        // one of the effect keys.
        onDismiss()
    }
    if (isVisible) {
        // Both types use the same content color; only the background tells an error apart.
        val contentColor = when (type) {
            SnackbarType.DEFAULT -> AppTheme.colors.onSnackbar
            SnackbarType.ERROR -> AppTheme.colors.onSnackbar
        }
        val backgroundColor = when (type) {
            SnackbarType.DEFAULT -> AppTheme.colors.snackbarBackground
            SnackbarType.ERROR -> AppTheme.colors.error
        }
        Snackbar(
            modifier = Modifier.padding(16.dp),
            action = {
                if (actionText != null) {
                    // Clicking the action does not dismiss the snackbar; `onAction` must do that
                    // if needed.
                    TextButton(onClick = { onAction() }) {
                        // `Locale.ROOT` keeps the upper-casing the same on every device locale.
                        AppText(
                            text = actionText.uppercase(Locale.ROOT),
                            style = AppTheme.typography.body,
                            color = contentColor,
                        )
                    }
                }
            },
            actionOnNewLine = actionOnNewLine,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
        ) {
            AppText(
                text = title,
                style = AppTheme.typography.body,
            )
        }
    }
}
