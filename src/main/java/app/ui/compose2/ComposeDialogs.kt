/*
 * Draws a Material alert dialog in the app theme with a title, body text and two text buttons,
 * built from private composables that each apply one theme text style. The caller's two callbacks
 * are wrapped in remembered lambdas that bind dismissText, and for onDismiss the current Context.
 * Those lambdas are then attached to the buttons and to the dialog's dismiss request.
 */
package app.ui.compose2

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import ui2.AppTheme

object ComposeDialogs {

    @androidx.compose.runtime.Composable
    private fun actionButton(onClick: () -> Unit, s: String) {
        androidx.compose.material.TextButton(
            onClick = onClick
        ) {
            buttonText(s)
        }
    }

    /**
     * Same as actionButton, except the label is drawn in the theme's secondaryText color instead
     * of the style's default.
     */
    @androidx.compose.runtime.Composable
    private fun secondaryActionButton(onClick: () -> Unit, s: String) {
        androidx.compose.material.TextButton(
            onClick = onClick
        ) {
            coloredButtonText(s)
        }
    }

    /**
     * The RowScope receiver lets these be called only inside a button's content row.
     */
    @androidx.compose.runtime.Composable
    private fun RowScope.buttonText(s: String) {
        app.ui.components3.StyledText(
            text = s,
            style = AppTheme.typography.button
        )
    }

    @androidx.compose.runtime.Composable
    private fun RowScope.coloredButtonText(s: String) {
        app.ui.components3.StyledText(
            text = s,
            style = AppTheme.typography.button,
            color = AppTheme.colors.secondaryText
        )
    }

    @androidx.compose.runtime.Composable
    private fun primaryText(s: String) {
        app.ui.components3.StyledText(
            text = s,
            style = AppTheme.typography.title
        )
    }

    @androidx.compose.runtime.Composable
    private fun secondaryText(s: String) {
        app.ui.components3.StyledText(
            text = s,
            style = AppTheme.typography.body
        )
    }

    @androidx.compose.runtime.Composable
    fun showConfirmDialog(
        modifier: Modifier = Modifier,
        onConfirm: (String) -> Unit = {},
        onDismiss: (Context, String) -> Unit = { _, _ -> },
        title: String,
        description: String,
        confirmText: String,
        dismissText: String
    ) {
        val context = androidx.compose.ui.platform.LocalContext.current
        // Keyed on onConfirm and dismissText, so a recomposition with the same values reuses the
        // lambda; it passes dismissText, not confirmText, to onConfirm.
        val onConfirmAction = androidx.compose.runtime.remember(onConfirm, dismissText) {
            { onConfirm(dismissText) }
        }
        // Captures the Context read during composition; a new context, callback or text produces a
        // new lambda.
        val onDismissAction = androidx.compose.runtime.remember(onDismiss, context, dismissText) {
            { onDismiss(context, dismissText) }
        }
        val dialogColor = AppTheme.colors.dialogBackground
        // A back press or outside tap and the secondary button both run onConfirmAction, while the
        // confirm button runs onDismissAction; usePlatformDefaultWidth = false lifts the
        // platform's default width limit.
        androidx.compose.material.AlertDialog(
            onDismissRequest = onConfirmAction,
            confirmButton = { actionButton(onDismissAction, confirmText) },
            modifier = modifier,
            dismissButton = { secondaryActionButton(onConfirmAction, dismissText) },
            title = { primaryText(title) },
            text = { secondaryText(description) },
            backgroundColor = dialogColor,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        )
    }
}
