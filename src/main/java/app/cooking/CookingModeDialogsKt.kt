/*
 * Builds a confirmation dialog from string resources and passes the caller's visibility flag and
 * both callbacks straight to FoodAlertDialog.
 */
package app.cooking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cookingmode.R
import core.R as CoreR
import dialogs.FoodAlertDialog

/**
 * Confirmation dialog with a confirm and a dismiss button.
 * */
@Composable
fun confirmDialog(
    dialog: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val title = stringResource(R.string.are_you_shure)
    // The confirm button uses the shared close label from the core resources, while the dismiss
    // label comes from this module.
    val confirmText = stringResource(CoreR.string.close)
    val dismissText = stringResource(R.string.continue_menu)
    FoodAlertDialog(
        text = title,
        isVisible = dialog,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        confirmButtonText = confirmText,
        dismissButtonText = dismissText
    )
}
