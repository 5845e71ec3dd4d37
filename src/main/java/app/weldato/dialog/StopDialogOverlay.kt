package app.weldato.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.x5.food.R

/**
 * Asks to confirm stopping the cook timer while [visible]: "Stop" calls [onNext], "Cancel" and a
 * tap outside call [onCancel].
 */
@Composable
fun StopDialogOverlay(visible: Boolean, onCancel: () -> Unit, onNext: () -> Unit) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(stringResource(R.string.cook_timer_stop_title)) },
        confirmButton = { TextButton(onClick = onNext) { Text(stringResource(R.string.cook_timer_stop)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.label_act_cancel)) } },
    )
}
