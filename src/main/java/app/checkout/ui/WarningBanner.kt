/*
 * Turns an ErrorText into a title and a description using the current context, then shows them as
 * alert dialog content. The dialog has a close icon and a single dismiss button.
 */
package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.R
import app.storecart2.ErrorText
import ui2.AppTheme
import alertdialog.alertDialogContent

@Composable
fun WarningBannerContent(warning: ErrorText, onClick: () -> Unit = {}) {
    val (title, text) = warning.resolve(
        LocalContext.current
    )
    // The same onClick is used for both the success and show-change callbacks, so either one runs
    // the caller's action. confirmText is null, and only the dismiss button is shown.
    alertDialogContent(
        titleText = title,
        descriptionText = text,
        showCloseIcon = true,
        onToHandleSuccess = onClick,
        onToChangeShow = onClick,
        confirmText = null,
        dismissText = androidx.compose.ui.res.stringResource(R.string.warning_button),
        dismissTextColor = AppTheme.colors.WarningPrimary
    )
}
