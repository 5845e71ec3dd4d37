package app.search.ui2

import android.content.Context
import authflow.AuthScreen
import authflow.AuthTrigger
import app.error.AuthResult
import auth.ui.AuthStartingManager
import app.ui.h6_2
import hq.i_2
import app.navigation2.RouteAction
import app.snackbar.GlobalSnackbarDelegate
import snackbar.SnackbarMessage
import snackbar.SnackbarReplacePolicy
import snackbar.SnackbarType

internal class SearchEventCollector(
    val snackbarDelegate: GlobalSnackbarDelegate,
    val label: String,
    val errorLabel: String,
    val errorLabel2: String,
    val rootNavigator: AuthStartingManager,
    val context: Context,
) : i_2<SearchEvent> {

    override suspend fun emit(value: SearchEvent) {
        when (value) {
            is SearchEvent.BlockingError -> {
                // BlockingError always uses the generic text with a short duration.
                snackbarDelegate.show(SnackbarMessage(SnackbarType.ERROR, label, duration = h6_2.Short))
            }

            is SearchEvent.ExceptionEvent -> {
                val type = value.type
                // NetworkFailure maps to errorLabel and ServiceFailure to errorLabel2. Every other
                // AuthResult falls back to the generic label.
                val text = if (type == AuthResult.NetworkFailure) {
                    errorLabel
                } else if (type == AuthResult.ServiceFailure) {
                    errorLabel2
                } else {
                    label
                }
                snackbarDelegate.show(
                    SnackbarMessage(
                        SnackbarType.ERROR,
                        text,
                        replacePolicy = SnackbarReplacePolicy.KEEP_PREVIOUS_IF_EQUALS,
                    )
                )
            }

            is SearchEvent.AuthoredEvent -> {
                // The author's location and action type are read at emit time. The score and note
                // may be null and are passed through unchanged.
                val action = RouteAction.FollowToUserProfile(
                    value.author.fromLocation(),
                    value.author.actionType(),
                    value.score,
                    value.note,
                )
                val screen = AuthScreen.SEARCH_RESULT
                val trigger = AuthTrigger.SUBSCRIBE_MODAL
                // The auth flow is always tagged with the search-result screen and the
                // subscribe-modal trigger, whatever the author.
                rootNavigator.start(context, action, trigger, screen)
            }
        }
    }
}
