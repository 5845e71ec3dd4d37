package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import alertdialog.alertDialogContent as appAlertDialog

/**
 * A confirmation dialog under the shopping list's names: alertdialog.alertDialogContent shown
 * while isShown, its confirm button (confirmButtonText, confirmButtonColor) running
 * onDismissWithResult, its dismiss button (dismissButtonText) and back/outside taps onDismiss.
 * (alertDialogContent's confirm slot takes its dismissText/dismissTextColor and its dismiss slot
 * its confirmText, hence the crossing below.) An empty message shows no text.
 */
@Composable
internal fun alertDialogContent(
    title: String,
    message: String,
    isShown: Boolean,
    onDismiss: () -> Unit,
    onDismissWithResult: () -> Unit,
    confirmButtonText: String,
    dismissButtonText: String,
    confirmButtonColor: Color,
) {
    if (isShown) appAlertDialog(
        titleText = title,
        descriptionText = message.ifEmpty { null },
        showCloseIcon = isShown,
        onToChangeShow = onDismiss,
        onToHandleSuccess = onDismissWithResult,
        onToHandleFailure = onDismiss,
        confirmText = dismissButtonText,
        dismissText = confirmButtonText,
        dismissTextColor = confirmButtonColor,
    )
}
