package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch6.ProfileResult
import app.error.AppError
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarState
import app.snackbar.LocalGlobalSnackbarDelegate
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import ru.x5.food.R

/**
 * One-off events of the private profile (ProfilePrivateStore.effects): a failed load shows an
 * error snackbar, with its own text for offline and timeout failures (as the other screens'
 * single event handlers do).
 */
@Composable
fun HandleProfilePrivateEvents(effects: SingleEventChannel<ProfileResult>) {
    val snackbarDelegate = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Resolved in composition, because the collector below cannot call stringResource.
    val offlineMessage = stringResource(R.string.error_offline)
    val timeoutMessage = stringResource(R.string.error_network_timeout)
    val defaultMessage = stringResource(R.string.error_default)
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            effects.eventFlow.collect { result ->
                when (result) {
                    is ProfileResult.Exception -> snackbarDelegate.showSnackbar(
                        GlobalSnackbarState(
                            type = SnackbarType.ERROR,
                            message = when (result.type) {
                                is AppError.OfflineFailure -> offlineMessage
                                is AppError.NetworkTimeoutFailure -> timeoutMessage
                                else -> defaultMessage
                            },
                            strategy = SnackbarStrategy.REPLACE,
                        )
                    )
                }
            }
        }
    }
}
