/*
 * Turns each ScreenError into a visible reaction. Blocking errors and exceptions become error
 * snackbars through the shared snackbar delegate, and action errors start the auth flow for the
 * video cover screen. The three titles arrive as already resolved strings, so the collector reads
 * no resources itself; SingleEventsCollectorLambda builds it and feeds it through emit.
 */
package app.videocover

import android.content.Context
import androidx.compose.material.SnackbarDuration
import auth.ui.AuthStartingManager
import kotlinx.coroutines.flow.FlowCollector
import app.error.AppError
import app.screens.Screen
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import app.flow.callback.ScreenError

internal class SingleEventCollector(
    private val snackbarDelegate: GlobalSnackbarDelegate,
    private val context: Context,
    private val offlineTitle: String,
    private val networkTitle: String,
    private val errorTitle: String,
    private val authManager: AuthStartingManager,
) : FlowCollector<ScreenError> {
    override suspend fun emit(event: ScreenError) {
        when (event) {
            is ScreenError.BlockingError -> {
                // Blocking errors always show the generic title, with a short duration and the
                // default strategy.
                snackbarDelegate.showSnackbar(
                    SnackbarState(
                        type = SnackbarType.ERROR,
                        message = errorTitle,
                        duration = SnackbarDuration.Short,
                    )
                )
            }

            is ScreenError.Exception -> {
                // Only offline and timeout failures get their own text. Any other AppError falls
                // back to the generic error title.
                val message = when (event.type) {
                    AppError.OfflineFailure.offline -> offlineTitle
                    AppError.NetworkTimeoutFailure.timeout -> networkTitle
                    else -> errorTitle
                }
                // Unlike the blocking case, no duration is set here, so the SnackbarState default
                // applies, and KEEP_PREVIOUS_IF_EQUALS is passed as the strategy.
                snackbarDelegate.showSnackbar(
                    SnackbarState(
                        type = SnackbarType.ERROR,
                        message = message,
                        strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS,
                    )
                )
            }

            is ScreenError.ActionError -> {
                // Auth starts with the held context, the action and analytics location taken from
                // the event, and Screen.VIDEO_COVER as the originating screen.
                authManager.startAuth(
                    context,
                    event.action,
                    event.analyticsLocation,
                    Screen.VIDEO_COVER,
                )
            }
        }
    }
}
