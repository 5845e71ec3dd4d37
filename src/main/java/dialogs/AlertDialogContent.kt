package dialogs

import androidx.compose.runtime.Composable
import alertdialog.alertDialogContent as appAlertDialog

/**
 * A confirmation dialog shown while [showDialog]: [title], a confirm button labelled [confirmText]
 * running [onConfirm], and the default dismiss button; it and back/outside taps run [onDismiss].
 * (alertdialog.alertDialogContent's confirm slot takes its dismissText, hence the crossing.)
 */
@Composable
internal fun alertDialogContent(
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String,
    showDialog: Boolean,
) {
    appAlertDialog(
        titleText = title,
        showCloseIcon = showDialog,
        onToChangeShow = onDismiss,
        onToHandleSuccess = onConfirm,
        onToHandleFailure = onDismiss,
        dismissText = confirmText,
    )
}
