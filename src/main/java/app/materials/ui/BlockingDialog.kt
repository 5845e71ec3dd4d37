/*
 * Resolves the blocking title, text and two button captions from string resources and passes them
 * to a shared alert dialog, together with the caller's modifier and callbacks. The blocked flag
 * only decides whether the close icon shows, and both click handlers are forwarded unchanged.
 */
package app.materials.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.materials3.R
import alertdialog.alertDialogContent
import androidx.compose.ui.res.stringResource

@Composable fun blockingDialog(modifier: Modifier = Modifier, blocked: Boolean, onBlockingClick: (() -> Unit) , onDismissClick: (() -> Unit) )  {
    val dialogTitle = stringResource(R.string.blocking_title)
    val dialogText = stringResource(R.string.blocking_text)
    val dialogConfirmCaption = stringResource(R.string.blocking_confirm)
    val dialogDismissCaption = stringResource(R.string.blocking_dismiss)
    alertDialogContent(
        contentForIcon = modifier,
        titleText = dialogTitle,
        descriptionText = dialogText,
        showCloseIcon = blocked,
        onToHandleSuccess = onBlockingClick,
        onToChangeShow = onDismissClick,
        dismissText = dialogConfirmCaption,
        confirmText = dialogDismissCaption,
    )
}
