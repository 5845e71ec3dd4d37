/*
 * Shows each profile failure as an error snackbar. All message strings are resolved first. A
 * launched effect then collects the channel's event flow only while the lifecycle is at least
 * STARTED, and collection starts again each time the lifecycle returns to that state. Unknown
 * failures show the profile unknown-error text for a short duration. A wrapped AppError gets the
 * offline or timeout text, or the generic retry text for any other type, with a strategy that
 * keeps an equal previous snackbar.
 */
package app.profile.single

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarDelegate
import app.error.AppError
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.profile.resources.ProfileStrings
import app.resources.ids.StringIds
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import androidx.compose.material.SnackbarDuration

@Composable
fun ProfilePublicSingleEventChannelObserver(observer: SingleEventChannel<ProfileFailure>) {
    val snackBarDelegate = LocalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Strings are read here in composition because stringResource is composable and cannot be
    // called from the effect's coroutine.
    val unknownError = stringResource(ProfileStrings.unknownError)
    val connectionError = stringResource(StringIds.noConnection)
    val timeoutError = stringResource(StringIds.networkTimeout)
    val genericError = stringResource(StringIds.errorTryAgain)
    // Keyed on Unit, so the running collector keeps the delegate, lifecycle owner and strings
    // captured at first launch.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect { failure ->
                when (failure) {
                    ProfileFailure.UnknownFailure -> {
                        snackBarDelegate.show(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = unknownError,
                                duration = SnackbarDuration.Short
                            )
                        )
                    }
                    is ProfileFailure.ErrorFailure -> {
                        val msg = when (failure.type) {
                            is AppError.OfflineFailure -> connectionError
                            is AppError.NetworkTimeoutFailure -> timeoutError
                            else -> genericError
                        }

                        snackBarDelegate.show(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = msg,
                                strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS
                            )
                        )
                    }
                }
            }
        }
    }
}
