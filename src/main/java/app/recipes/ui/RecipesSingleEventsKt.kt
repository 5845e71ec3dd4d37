/*
 * Turns one-off view events from a SingleEventChannel into reactions on the recipes screen: error
 * snackbars through the global snackbar delegate, and an auth flow for following an author. The
 * delegate, lifecycle owner, context, error texts and AuthStartingManager are all captured during
 * composition. A single LaunchedEffect then collects observer.eventFlow only while the lifecycle
 * is at least STARTED.
 */
package app.recipes.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarDelegate
import app.error.AppError
import app.settings2.SingleEventChannel
import app.navigation2.PostAuthAction
import app.resources.ErrorStrings
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import auth.ui.AuthStartingManager
import org.koin.compose.koinInject

@Composable
fun RecipesSingleEventsHandler(observer: SingleEventChannel<ViewEvent>) {
    val snackbarErrorDelegate = LocalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // stringResource is composable and cannot be called inside the coroutine below, so all three
    // error texts are resolved here up front.
    val offlineErrorText = androidx.compose.ui.res.stringResource(ErrorStrings.offlineError)
    val httpTimeoutErrorText = androidx.compose.ui.res.stringResource(ErrorStrings.timeoutError)
    val serverErrorText = androidx.compose.ui.res.stringResource(ErrorStrings.unknownError)
    val authStartingManager: AuthStartingManager = koinInject()
    // Keyed on Unit, the effect starts once when this enters composition. repeatOnLifecycle
    // cancels collection when the owner drops below STARTED and restarts it on return, so a
    // stopped screen shows no snackbar and starts no auth flow.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect {
                when (it) {
                    is ViewEvent.BlockingError -> {
                        // A blocking error always shows the generic server-error text with a short
                        // duration, whatever caused it.
                        snackbarErrorDelegate.showSnackbar(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = serverErrorText,
                                duration = SnackbarDuration.Short
                            )
                        )
                    }
                    is ViewEvent.Exception -> {
                        // Only timeout and offline failures get their own text; every other
                        // AppError falls back to the server-error text.
                        val errorText = when (it.type) {
                            AppError.NetworkTimeoutFailure.timeout -> httpTimeoutErrorText
                            AppError.OfflineFailure.offline -> offlineErrorText
                            else -> serverErrorText
                        }
                        // Unlike the blocking case, this call sets no duration and passes the
                        // KEEP_PREVIOUS_IF_EQUALS strategy, leaving both to how the snackbar state
                        // handles them.
                        snackbarErrorDelegate.showSnackbar(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = errorText,
                                strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS
                            )
                        )
                    }
                    is ViewEvent.AuthorEvent -> {
                        // The FollowToUserProfile action carries the author id, the current follow
                        // flag, the list position and the material type for the flow to act on
                        // after sign-in. SUBSCRIBE_MODAL and RECIPES are passed as the analytics
                        // location and the screen.
                        authStartingManager.startAuth(
                            context,
                            PostAuthAction.FollowToUserProfile(
                                it.author.authorId,
                                it.author.isFollow,
                                it.position,
                                it.materialType
                            ),
                            AnalyticsLocation.SUBSCRIBE_MODAL,
                            Screen.RECIPES
                        )
                    }
                }
            }
        }
    }
}
