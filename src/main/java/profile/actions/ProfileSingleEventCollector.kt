/*
 * Collects profile store events and shows each Error as an error snackbar. The message is chosen
 * by the error type: offline and timeout get their own text, any other type gets the default text.
 * emit forwards to handleEvent, so an instance can be passed straight to a flow's collect.
 */
package profile.actions

import app.error.AppError
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import kotlinx.coroutines.flow.FlowCollector
import ru.x5.feature_profile.impl.mvi.ProfileEvent

internal class ProfileSingleEventCollector(
   private val offlineMessage: String,
   private val timeoutMessage: String,
   private val defaultMessage: String,
   private val snackbar: GlobalSnackbarDelegate,
) :
    FlowCollector<ProfileEvent> {
    suspend fun handleEvent(event: ProfileEvent) = when (event) {
        is ProfileEvent.Error -> snackbar.show(
            SnackbarState(
                type = SnackbarType.ERROR,
                message = when (event.type) {
                    // An error whose type is neither offline nor timeout gets defaultMessage.
                    AppError.OfflineFailure.offline -> offlineMessage
                    AppError.NetworkTimeoutFailure.timeout -> timeoutMessage
                    else -> defaultMessage
                },
                strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS,
            ),
        )
    }

    override suspend fun emit(value: ProfileEvent) {
        // Suspends until snackbar.show returns, so the next event is handled only after that.
        handleEvent(value)
    }
}
