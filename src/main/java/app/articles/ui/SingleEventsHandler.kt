/*
 * Turns one-off articles effects into UI actions: error snackbars through the global snackbar
 * delegate, and an auth flow for follow requests. The single LaunchedEffect keyed on Unit starts
 * once when the handler enters composition. Inside it, repeatOnLifecycle collects the event flow
 * only while the lifecycle owner is at least STARTED, cancelling collection on stop and resuming
 * it on the next start.
 */
package app.articles.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.articles.ArticlesEffect
import app.error.AppError
import app.navigation2.PostAuthAction
import app.resources.R
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.snackbar.LocalGlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import auth.ui.AuthStartingManager
import org.koin.compose.koinInject

@Composable
internal fun SingleEventsHandler(observer: SingleEventChannel<ArticlesEffect>) {
    val snackbarDelegate = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val context = LocalContext.current

    // Resolved from Koin during composition; only the OpenAuth branch uses it.
    val authStartingManager = koinInject<AuthStartingManager>()

    // Read during composition because stringResource is composable and cannot be called from the
    // collecting coroutine; the effect lambda captures these strings.
    val unknownErrorMessage = stringResource(R.string.error_unknown)
    val noInternetErrorMessage = stringResource(R.string.error_no_internet)
    val networkTimeoutFailureMessage = stringResource(R.string.error_network_timeout)

    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect { event ->
                when (event) {
                    is ArticlesEffect.ShowGenericError -> {
                        // Generic errors always use the unknown-error text with a short duration;
                        // no strategy is passed here, unlike the ShowError case below.
                        snackbarDelegate.showSnackbar(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = unknownErrorMessage,
                                duration = SnackbarDuration.Short
                            )
                        )
                    }

                    is ArticlesEffect.ShowError -> {
                        // Only offline and timeout failures get their own text; any other
                        // AppError falls back to the unknown-error message.
                        val message = when (event.error) {
                            // The error is compared by equality with these two values, so only
                            // errors equal to them get the specific text.
                            AppError.OfflineFailure.offline -> noInternetErrorMessage
                            AppError.NetworkTimeoutFailure.timeout -> networkTimeoutFailureMessage
                            else -> unknownErrorMessage
                        }

                        // Only this case sets KEEP_PREVIOUS_IF_EQUALS; no duration is passed, so
                        // the snackbar state's default duration applies.
                        snackbarDelegate.showSnackbar(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = message,
                                strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS,
                            ),
                        )
                    }

                    is ArticlesEffect.OpenAuth -> {
                        // The follow target travels with the auth request as a route action, built
                        // from the event's author id, follow flag and material.
                        authStartingManager.startAuth(
                            context = context,
                            action = PostAuthAction.FollowToUserProfile(
                                authorId = event.authorId,
                                isFollow = event.isFollow,
                                materialId = event.materialInfo?.id,
                                materialType = event.materialInfo?.type,
                            ),
                            location = AnalyticsLocation.SUBSCRIBE_MODAL,
                            screen = Screen.ARTICLES,
                        )
                    }

                }
            }
        }
    }
}
