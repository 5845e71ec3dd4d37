package app.dispatch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.resources.Strings
import app.ui.dialogs.alertDialogContent
import ui2.AppTheme
import com.bumptech.glide.d_2

/**
 * Visibility is left to the caller through isVisible, and both callbacks are passed on unchanged;
 * only the texts and title colour are fixed here.
 */
@Composable
fun confirmDialog(isVisible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    alertDialogContent(
        title = d_2.x0(currentComposer, Strings.confirmDialogTitle),
        description = d_2.x0(currentComposer, Strings.confirmDialogText),
        isVisible = isVisible,
        onDismiss = onDismiss,
        onConfirm = onConfirm,
        dismissButtonLabel = d_2.x0(currentComposer, Strings.cancel),
        confirmButtonLabel = d_2.x0(currentComposer, Strings.confirm),
        titleColor = AppTheme.colors.text
    )
}
