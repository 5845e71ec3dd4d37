/*
 * Turns one-shot LoadResult events into user feedback: error snackbars for BlockingError and
 * Exception, and the sign-in flow with a follow action for AuthorError. The snackbar delegate,
 * lifecycle owner, context, strings and the Koin-injected AuthStartingManager are all read during
 * composition. A single LaunchedEffect then collects the channel's flow only while the lifecycle
 * is at least STARTED.
 */
package app.dispatch5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.error.AppError
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.settings2.SingleEventChannel
import androidx.compose.material.SnackbarDuration
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import app.navigation2.PostAuthAction
import auth.ui.AuthStartingManager
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarDelegate
import org.koin.compose.koinInject

/**
 * Reacts only to events that arrive while this composable is in composition and its lifecycle is
 * STARTED or later.
 */
@Composable
fun TagFeedSingleEventsHandler(
    observer: SingleEventChannel<LoadResult>
) {
    val snackbar = LocalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Strings and the injected manager are taken here because stringResource and koinInject are
    // composable and cannot be called inside the coroutine below.
    val offlineErrorString = stringResource(R.string.alert_offline_error)
    val timeoutErrorString = stringResource(R.string.alert_timeout_error)
    val unknownErrorString = stringResource(R.string.error_unknown_error)

    val authStarting = koinInject<AuthStartingManager>()

    // Keyed on Unit, so the collector starts once when this enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and restarts
        // it on return, so no snackbar or auth flow is launched while the screen is in the
        // background.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect { loadResult ->
                when (loadResult) {
                    // Sets a short duration and no strategy, unlike the Exception branch, which
                    // sets KEEP_PREVIOUS_IF_EQUALS and no duration.
                    LoadResult.BlockingError -> {
                        snackbar.showSnackbar(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = unknownErrorString,
                                duration = SnackbarDuration.Short,
                            )
                        )
                    }

                    is LoadResult.Exception -> {
                        // Only offline and timeout failures get their own text. Every other
                        // AppError shows the generic error.
                        val errorMessage = when (loadResult.type) {
                            AppError.OfflineFailure.offline -> offlineErrorString
                            AppError.NetworkTimeoutFailure.timeout -> timeoutErrorString
                            else -> unknownErrorString
                        }

                        snackbar.showSnackbar(
                            SnackbarState(
                                message = errorMessage,
                                type = SnackbarType.ERROR,
                                strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS,
                            )
                        )
                    }

                    is LoadResult.AuthorError -> {
                        // The cursor is passed as materialType. The author id, the follow target
                        // state and pageCount travel in the route handed to the auth flow.
                        authStarting.startAuth(
                            context = context,
                            action = PostAuthAction.FollowToUserProfile(
                                authorId = loadResult.author.authorId,
                                isFollow = loadResult.author.isFollow,
                                materialId = loadResult.pageCount,
                                materialType = loadResult.cursor,
                            ),
                            location = AnalyticsLocation.SUBSCRIBE_MODAL,
                            screen = Screen.TAG_FEED_VIEW,
                        )
                    }
                }
            }
        }
    }
}
