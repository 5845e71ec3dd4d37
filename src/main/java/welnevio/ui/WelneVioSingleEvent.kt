/*
 * Turns one-shot LoadResult events into UI reactions: a success starts the auth flow, and the two
 * error cases show error snackbars. The composable reads the snackbar delegate, lifecycle owner,
 * context, localized messages and AuthStartingManager during composition. It then passes them to
 * SingleEventCollector, which collects the channel's eventFlow only while the lifecycle is at
 * least STARTED. The messages are resolved up front because stringResource is composable and
 * cannot be called from emit.
 */
package welnevio.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.LocalGlobalSnackbarDelegate
import androidx.compose.material.SnackbarDuration
import app.error.AppError
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.settings2.SingleEventChannel
import auth.ui.AuthStartingManager
import kotlinx.coroutines.flow.FlowCollector
import org.koin.compose.koinInject

@Composable
fun WelneVioSingleEventHandler(observer: SingleEventChannel<LoadResult>) {
    val snackbar = LocalGlobalSnackbarDelegate.current
    val lifecycle = LocalLifecycleOwner.current
    val context = LocalContext.current
    val defaultError = stringResource(R.string.default_error)
    val offlineError = stringResource(R.string.offline_error)
    val timeoutError = stringResource(R.string.timeout_error)
    val authStarting = koinInject<AuthStartingManager>()
    // With Unit as its key, the effect starts once when it enters composition. Later
    // recompositions with a different observer keep collecting from the first one.
    LaunchedEffect(Unit) {
        // Collection is cancelled when the lifecycle drops below STARTED and restarts on return.
        // Events sent while stopped are not collected at that moment, and whether they wait
        // depends on eventFlow.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect(
                SingleEventCollector(
                    snackbar,
                    defaultError,
                    offlineError,
                    timeoutError,
                    authStarting,
                    context
                )
            )
        }
    }
}

private class SingleEventCollector(private val snackbar: GlobalSnackbarDelegate,
                                       private val defaultError: String,
                                       private val offlineError: String,
                                       private val timeoutError: String,
                                       private val authStarting: AuthStartingManager,
                                       private val context: Context) :
        FlowCollector<LoadResult> {

    override suspend fun emit(
        value: LoadResult
    ) {
        when (value) {
            is LoadResult.SuccessResult -> {
                // The author id and follow flag come from FollowingState, while number and text
                // become the material id and type. Either of these may be null.
                val routeAction = PostAuthAction.FollowToUserProfile(
                    authorId = value.author.authorId,
                    isFollow = value.author.isFollow,
                    materialId = value.number,
                    materialType = value.text
                )
                // The built action goes to the auth manager together with the subscribe-modal
                // location and the weekly menu screen.
                authStarting.startAuth(
                    context = context,
                    action = routeAction,
                    location = AnalyticsLocation.SUBSCRIBE_MODAL,
                    screen = Screen.WEEKLY_MENU
                )
            }

            is LoadResult.Exception -> {
                snackbar.showSnackbar(
                    state = app.snackbar.GlobalSnackbarState(
                        type = app.snackbar.SnackbarType.ERROR,
                        message = when (value.type) {
                            // The message is chosen by equality with two specific AppError values.
                            // Any other error, for example a server failure, falls through to
                            // defaultError.
                            AppError.OfflineFailure.offline -> offlineError
                            AppError.NetworkTimeoutFailure.timeout -> timeoutError
                            else -> defaultError
                        },
                        strategy = app.snackbar.SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS,
                    )
                )
            }

            // A blocking error always shows the generic message with Short duration. Unlike the
            // Exception case, it sets no strategy.
            LoadResult.BlockingError -> {
                snackbar.showSnackbar(
                    state = app.snackbar.GlobalSnackbarState(
                        type = app.snackbar.SnackbarType.ERROR,
                        message = defaultError, duration = SnackbarDuration.Short
                    )
                )
            }
        }
    }

}
