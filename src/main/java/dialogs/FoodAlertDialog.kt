/*
 * Shows a Material3 alert dialog built from the app's styled texts and theme colours. It keeps no
 * state of its own. Visibility belongs to the caller, so onConfirm and onDismiss must turn
 * isVisible off for the dialog to close.
 */
package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components3.StyledText
import ui2.AppTheme

/**
 * A confirm dialog shown while [isVisible]: optional [title], [text], a confirm button
 * ([confirmButtonText] in [confirmButtonColor], runs [onConfirm]) and an optional dismiss button;
 * tapping outside or the dismiss button runs [onDismiss].
 */
@Composable
fun FoodAlertDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String,
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    dismissButtonText: String?,
    confirmButtonText: String,
    confirmButtonColor: Color = AppTheme.colors.accent,
) {
    // Returning before AlertDialog means nothing is composed while hidden, so the dialog leaves
    // the screen on the first recomposition after isVisible turns false.
    if (!isVisible) return
    // onDismissRequest fires on a back press or an outside tap, so those run the same callback as
    // the dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(modifier = modifier, onClick = onConfirm) {
                // The caller's modifier styles only the confirm button, not the dialog container.
                StyledText(text = confirmButtonText, style = AppTheme.typography.body, color = confirmButtonColor)
            }
        },
        dismissButton = dismissButtonText?.let {
            {
                // This slot exists only when dismissButtonText is not null; otherwise it is null
                // and only the confirm button is shown.
                TextButton(onClick = onDismiss) {
                    // Here it is dismissButtonText, always drawn in textPrimary, while the confirm
                    // label takes confirmButtonColor.
                    StyledText(text = it, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
                }
            }
        },
        title = title?.let { { StyledText(text = it, style = AppTheme.typography.title) } },
        text = { StyledText(text = text, style = AppTheme.typography.body) },
        containerColor = AppTheme.colors.dialogBackground,
    )
}
