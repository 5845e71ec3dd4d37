/*
 * Receives each SearchEvent from the event flow and turns it into a UI action. Both error kinds
 * show an error snackbar on the shared GlobalSnackbarDelegate. A follow request starts the auth
 * flow through AuthStartingManager, carrying a pending follow action. The three strings arrive
 * already resolved, so this class does no resource lookup, and Context is only handed on to
 * startAuth.
 */
package app.search.ui2

import android.content.Context
import app.screens.Screen
import app.screens.AnalyticsLocation as AuthTrigger
import app.error.AppError
import auth.ui.AuthStartingManager
import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.flow.FlowCollector
import app.navigation2.PostAuthAction
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState
import app.snackbar.SnackbarStrategy as SnackbarReplacePolicy
import app.snackbar.SnackbarType

internal class SearchEventCollector(
    val snackbarDelegate: GlobalSnackbarDelegate,
    val label: String,
    val errorLabel: String,
    val errorLabel2: String,
    val rootNavigator: AuthStartingManager,
    val context: Context,
) : FlowCollector<SearchEvent> {

    override suspend fun emit(value: SearchEvent) {
        when (value) {
            is SearchEvent.BlockingError -> {
                // A blocking error always shows the generic label, with a short duration and the
                // delegate's default replace strategy.
                snackbarDelegate.show(GlobalSnackbarState(SnackbarType.ERROR, label, duration = SnackbarDuration.Short))
            }

            is SearchEvent.ExceptionEvent -> {
                // As wired in renderSingleEventsHandler, errorLabel holds the network-failure
                // string and errorLabel2 holds the service-failure string. So the offline error
                // shows the first, the timeout error shows the second, and everything else shows
                // the generic text.
                val type = value.type
                // NetworkFailure maps to errorLabel and ServiceFailure to errorLabel2. Every other
                // AppError falls back to the generic label.
                val text = if (type == AppError.OfflineFailure.offline) {
                    errorLabel
                } else if (type == AppError.NetworkTimeoutFailure.timeout) {
                    errorLabel2
                } else {
                    label
                }
                // Unlike the blocking error, this snackbar keeps the default duration and passes
                // KEEP_PREVIOUS_IF_EQUALS as its strategy.
                snackbarDelegate.show(
                    GlobalSnackbarState(
                        SnackbarType.ERROR,
                        text,
                        strategy = SnackbarReplacePolicy.KEEP_PREVIOUS_IF_EQUALS,
                    )
                )
            }

            is SearchEvent.AuthoredEvent -> {
                // The author's id and follow flag are read at emit time. The score and note
                // may be null and are passed through unchanged.
                val action = PostAuthAction.FollowToUserProfile(
                    value.author.authorId,
                    value.author.isFollow,
                    value.score,
                    value.note,
                )
                val screen = Screen.SEARCH_RESULT
                val trigger = AuthTrigger.SUBSCRIBE_MODAL
                rootNavigator.startAuth(context, action, trigger, screen)
            }
        }
    }
}
