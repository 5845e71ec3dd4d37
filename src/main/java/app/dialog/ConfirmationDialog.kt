package app.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.x5.food.R

/**
 * Confirmation of a comment's removal (MyCommentsView): shown while [isVisible]; "Delete" calls
 * [onConfirm], "Cancel" and a tap outside call [onDismiss]. The title text is a GUESS (no such text
 * in the tree); the button labels are the app's delete/cancel strings.
 */
@Composable
fun ConfirmationDialog(isVisible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    if (!isVisible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.my_comments_delete_title)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.delete)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.label_act_cancel)) } },
    )
}
