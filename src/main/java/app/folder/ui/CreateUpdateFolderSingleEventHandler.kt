/*
 * Turns each error event from the channel into a short error snackbar on the global snackbar
 * delegate, collecting only while the lifecycle owner is at least STARTED.
 */
package app.folder.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.x5.food.R.string as FolderStringRes
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType
import app.snackbar.LocalGlobalSnackbarDelegate

@Composable
fun CreateUpdateFolderSingleEventHandler(observer: SingleEventChannel<SnackbarEvent>) {
    val snackbarDelegate = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Resolved during composition because stringResource cannot be called inside the coroutine.
    val errorMsg = stringResource(FolderStringRes.error_message)
    // Keyed on Unit, so collection starts once and is not restarted if a different channel is
    // passed in.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect { event ->
                when (event) {
                    SnackbarEvent.ShowErrorSnackbar ->
                        snackbarDelegate.showSnackbar(
                            SnackbarState(SnackbarType.ERROR, errorMsg, duration = SnackbarDuration.Short),
                        )
                }
            }
        }
    }
}
