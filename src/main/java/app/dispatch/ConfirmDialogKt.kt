package app.dispatch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.resources.Strings
import alertdialog.alertDialogContent
import ui2.AppTheme

/**
 * Visibility is left to the caller through isVisible, and both callbacks are passed on unchanged;
 * only the texts are fixed here.
 */
@Composable
fun confirmDialog(isVisible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    alertDialogContent(
        titleText = androidx.compose.ui.res.stringResource(Strings.confirmDialogTitle),
        descriptionText = androidx.compose.ui.res.stringResource(Strings.confirmDialogText),
        showCloseIcon = isVisible,
        onToChangeShow = onDismiss,
        onToHandleSuccess = onConfirm,
        confirmText = androidx.compose.ui.res.stringResource(Strings.cancel),
        dismissText = androidx.compose.ui.res.stringResource(Strings.confirm),
    )
}
