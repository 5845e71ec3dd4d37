/*
 * Turns one-off magazine list events into UI side effects: error events become global error
 * snackbars, and subscribe requests start the auth flow with a follow action attached. The
 * snackbar delegate, lifecycle owner, context, the three message strings and the auth manager are
 * all read during composition. A single effect then captures them and collects the event channel
 * only while the lifecycle is at least STARTED.
 */
package app.magazine

import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.LocalGlobalSnackbarDelegate
import app.error.AppError
import app.navigation2.PostAuthAction
import ru.x5.food.R
import androidx.compose.ui.res.stringResource
import app.screens.AnalyticsLocation
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import auth.ui.AuthStartingManager
import org.koin.compose.koinInject
import ru.x5.feature_journal.mvi.MagazineListEvent

/**
 * The caller supplies the channel; this composable draws nothing and only has to stay in the
 * composition for events to be handled.
 */
@Composable
fun MagazineSingleEventHandler(observer: SingleEventChannel<MagazineListEvent>) {
    val snackbarDelegate = LocalGlobalSnackbarDelegate.current
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The strings are resolved here because stringResource is a composable call and cannot be made
    // inside the coroutine below.
    val offlineResource = stringResource(id = R.string.timeout_error)
    val networkResource = stringResource(id = R.string.offline_error)
    val unexpectedResource = stringResource(id = R.string.error_message)

    val authStartingManager = koinInject<AuthStartingManager>()

    // Keyed on Unit, the effect starts once when this composable enters the composition and is
    // cancelled when it leaves; recompositions do not restart it.
    LaunchedEffect(Unit) {
        // repeatOnLifecycle cancels the collect when the owner drops below STARTED and starts a
        // fresh one on each return to STARTED, so no snackbar or auth screen is triggered while
        // the UI is stopped.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect {
                when (it) {
                    is MagazineListEvent.BlockingError -> {
                        // A blocking error always shows the generic message, with a short duration
                        // and the default strategy.
                        snackbarDelegate.showSnackbar(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = unexpectedResource,
                                duration = SnackbarDuration.Short,
                            )
                        )
                    }

                    is MagazineListEvent.Exception -> {
                        // Only the offline and timeout error types get their own text; any other
                        // type falls back to the generic error message.
                        val message = when (it.type) {
                            AppError.OfflineFailure.offline -> networkResource
                            AppError.NetworkTimeoutFailure.timeout -> offlineResource
                            else -> unexpectedResource
                        }
                        // Unlike the blocking case, no duration is set, so SnackbarState's default
                        // applies, and KEEP_PREVIOUS_IF_EQUALS is passed as the strategy.
                        snackbarDelegate.showSnackbar(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = message,
                                strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS
                            )
                        )
                    }

                    is MagazineListEvent.ShowSubscribe -> {
                        // The nested author's id and follow flag plus the event's own authorId and
                        // message go into a FollowToUserProfile post-auth action; the
                        // subscribe-modal location and the event's screen are passed alongside for
                        // analytics.
                        authStartingManager.startAuth(
                            context,
                            PostAuthAction.FollowToUserProfile(
                                it.author.authorId,
                                it.author.isFollow,
                                it.authorId,
                                it.message
                            ),
                            AnalyticsLocation.SUBSCRIBE_MODAL,
                            it.analyticsScreen,
                        )
                    }
                }
            }
        }
    }
}
