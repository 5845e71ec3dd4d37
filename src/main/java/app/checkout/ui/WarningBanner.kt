package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.R
import app.storecart2.ErrorText
import ui2.AppTheme
import app.ui.switchcontrol.AlertDialogContent

@Composable
fun WarningBannerContent(warning: ErrorText, onClick: () -> Unit = {}) {
    // Title and text are resolved against the current Context on each composition.
    val (title, text) = warning.resolve(
        LocalContext.current
    )
    // onClick runs on both confirm and dismiss, so either way of closing gives the same result.
    AlertDialogContent(
        title = title,
        text = text,
        dismissable = true,
        confirmAction = onClick,
        dismissAction = onClick,
        confirmText = null,
        cancelText = androidx.compose.ui.res.stringResource(R.string.warning_button),
        color = AppTheme.colors.WarningPrimary
    )
}
