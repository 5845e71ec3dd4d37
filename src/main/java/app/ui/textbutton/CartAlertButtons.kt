package app.ui.textbutton

import alertdialog.alertDialogContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.storecart2.ErrorDefaults

// The store cart's two confirmations that cart.ui.CartActions draws for its alert state, with the
// texts of ButtonLabels and ButtonLabelsExtra. Primary: the confirm button; secondary: cancel, the
// close icon and a tap outside.

/** BriteLor.EmptyState: changing the address of a filled cart empties it; confirm clears the cart. */
@Composable
fun EmptyButton(onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
    alertDialogContent(
        titleText = stringResource(ErrorDefaults.firstTitle),
        descriptionText = stringResource(ErrorDefaults.firstMessage),
        showCloseIcon = true,
        onToChangeShow = onSecondaryClick,
        onToHandleSuccess = onPrimaryClick,
        confirmText = stringResource(ErrorDefaults.cancel),
        dismissText = stringResource(ErrorDefaults.firstConfirm),
    )
}

/** BriteLor.FilledState: the order was not placed; confirm opens the address picker. */
@Composable
fun FilledButton(onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
    alertDialogContent(
        titleText = stringResource(ErrorDefaults.secondTitle),
        showCloseIcon = true,
        onToChangeShow = onSecondaryClick,
        onToHandleSuccess = onPrimaryClick,
        confirmText = stringResource(ErrorDefaults.cancel),
        dismissText = stringResource(ErrorDefaults.secondConfirm),
    )
}
