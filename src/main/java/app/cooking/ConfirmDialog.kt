/*
 * Shows a confirmation alert with a fixed title and confirm label, and forwards the visibility
 * flag and both callbacks unchanged to the shared alert dialog helper.
 */
package app.cooking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import common.R as CommonR
import dialogs.alertDialogContent
import strings.R

@Composable
internal fun ConfirmDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    alertDialogContent(
        title = stringResource(R.string.confirm_dialog_title),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        confirmText = stringResource(CommonR.string.confirm),
        showDialog = showDialog
    )
}
