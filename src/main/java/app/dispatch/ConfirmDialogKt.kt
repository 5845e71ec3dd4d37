package app.dispatch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.resources.Strings
import app.ui.dialogs.alertDialogContent
import ui2.AppTheme

/**
 * Visibility is left to the caller through isVisible, and both callbacks are passed on unchanged;
 * only the texts and title colour are fixed here.
 */
@Composable
fun confirmDialog(isVisible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    alertDialogContent(
        title = androidx.compose.ui.res.stringResource(Strings.confirmDialogTitle),
        description = androidx.compose.ui.res.stringResource(Strings.confirmDialogText),
        isVisible = isVisible,
        onDismiss = onDismiss,
        onConfirm = onConfirm,
        dismissButtonLabel = androidx.compose.ui.res.stringResource(Strings.cancel),
        confirmButtonLabel = androidx.compose.ui.res.stringResource(Strings.confirm),
        titleColor = AppTheme.colors.text
    )
}
