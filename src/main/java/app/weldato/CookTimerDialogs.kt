package app.weldato

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.LocalComponentActivity
import org.koin.androidx.compose.koinViewModel
import ru.x5.food.R
import testing.withTestTag

/**
 * The cook timer's dialogs that the store (scoped to the activity, as the timer sheets take it)
 * asks for outside its sheets: the timer ran out (repeat it, RestartTimer from the dialog, or
 * close it, DismissTimerFinishedDialog) and another recipe's timer already running (closed as the
 * stop confirmation is, DismissStopConfirmationDialog, which resets the dialog).
 */
@Composable
fun CookTimerDialogs() {
    val store = koinViewModel<WeldaToStore>(viewModelStoreOwner = LocalComponentActivity.current)
    val state = store.state.stateFlow.collectAsState().value
    when (state.dialog) {
        TimerDialog.Finished -> AlertDialog(
            modifier = Modifier.withTestTag("CookTimerFinishedDialog"),
            onDismissRequest = { store.onEvent(TimerAction.DismissTimerFinishedDialog) },
            title = { Text(stringResource(R.string.cook_timer_finished_title)) },
            confirmButton = {
                TextButton(onClick = { store.onEvent(TimerAction.RestartTimer(isFromDialog = true)) }) { Text(stringResource(R.string.retry)) }
            },
            dismissButton = {
                TextButton(onClick = { store.onEvent(TimerAction.DismissTimerFinishedDialog) }) { Text(stringResource(R.string.i_understand)) }
            },
        )
        TimerDialog.AlreadyRunning -> AlertDialog(
            modifier = Modifier.withTestTag("CookTimerAlreadyRunningDialog"),
            onDismissRequest = { store.onEvent(TimerAction.DismissStopConfirmationDialog) },
            title = { Text(stringResource(R.string.cook_timer_already_running)) },
            confirmButton = {
                TextButton(onClick = { store.onEvent(TimerAction.DismissStopConfirmationDialog) }) { Text(stringResource(R.string.i_understand)) }
            },
        )
        // The stop confirmation belongs to the controls sheet (TimerScreen).
        TimerDialog.StopConfirmation, TimerDialog.None -> Unit
    }
}
