package app.materials.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui2.AppTheme
import app.materials3.R
import app.ui.dialogs.alertDialogContent
import com.bumptech.glide.x0

/**
 * Fills the shared alert dialog with the blocking texts; blocked and both callbacks are passed
 * through unchanged.
 */
@Composable fun blockingDialog(modifier: Modifier = Modifier, blocked: Boolean, onBlockingClick: (() -> Unit) , onDismissClick: (() -> Unit) )  {
    val dialogTitle = x0(R.string.blocking_title)
    val dialogText = x0(R.string.blocking_text)
    val dialogConfirmCaption = x0(R.string.blocking_confirm)
    val dialogDismissCaption = x0(R.string.blocking_dismiss)
    val containerColor = AppTheme.colors.surface
    // The theme scrim at 70% opacity, so the content behind stays partly visible.
    val scrimColor = AppTheme.colors.scrim.copy(alpha = 0.7f)
    alertDialogContent(
        modifier = modifier,
        dialogTitle = dialogTitle,
        dialogText = dialogText,
        blocked = blocked,
        onBlockingClick = onBlockingClick,
        onDismissClick = onDismissClick,
        dialogConfirmCaption = dialogConfirmCaption,
        dialogDismissCaption = dialogDismissCaption,
        scrimColor = scrimColor,
        containerColor = containerColor
    )
}
