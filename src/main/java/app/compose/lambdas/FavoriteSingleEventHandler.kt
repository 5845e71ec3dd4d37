/*
 * Turns one-time favorite-screen errors into global error snackbars or an auth start. Each event
 * from the observer's flow is matched by its FavoriteError subtype: Exception and BlockingError
 * show a snackbar through the snackbar delegate, and AuthorFailure starts auth with a post-auth
 * action that follows the author. Collection runs only while the lifecycle is at least STARTED.
 */
package app.compose.lambdas

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.error.AppError
import app.favorites.FavoriteError
import app.snackbar.LocalGlobalSnackbarDelegate
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import auth.ui.AuthStartingManager
import org.koin.compose.koinInject
import ru.x5.food.R.string

// 즐겨찾기 화면의 일회성 이벤트를 스낵바 또는 인증 시작으로 처리한다
@Composable
fun FavoriteSingleEventHandler(observer: SingleEventChannel<FavoriteError>) {
    val delegate: GlobalSnackbarDelegate = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val context: Context = LocalContext.current
    // The auth manager is resolved from Koin during composition. Only the AuthorFailure branch
    // uses it.
    val authManager: AuthStartingManager = koinInject()

    // The texts are resolved here because stringResource is itself @Composable and cannot be
    // called inside the collect lambda, which runs in a coroutine.
    val genericText = androidx.compose.ui.res.stringResource(string.default_error)
    val offlineText = androidx.compose.ui.res.stringResource(string.error_offline)
    val timeoutText = androidx.compose.ui.res.stringResource(string.error_network_timeout)

    // Keyed on Unit, so the effect starts once when this composable enters composition. It is
    // cancelled when the composable leaves.
    LaunchedEffect(Unit) {
        // Collection stops when the lifecycle drops below STARTED and starts again from a fresh
        // collect each time it returns to STARTED.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect { event ->
                when (event) {
                    is FavoriteError.Exception -> {
                        // Only offline and timeout results get their own message; every other
                        // AppError falls back to the generic text.
                        val text = when (event.type) {
                            AppError.OfflineFailure.offline -> offlineText
                            AppError.NetworkTimeoutFailure.timeout -> timeoutText
                            else -> genericText
                        }
                        // Exception errors use the KEEP_PREVIOUS_IF_EQUALS strategy with the
                        // default duration. BlockingError below instead sets a short duration and
                        // keeps the default strategy.
                        delegate.showSnackbar(
                            SnackbarState(
                                SnackbarType.ERROR,
                                text,
                                strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS
                            )
                        )
                    }
                    is FavoriteError.BlockingError -> delegate.showSnackbar(
                        SnackbarState(SnackbarType.ERROR, genericText, duration = SnackbarDuration.Short)
                    )
                    is FavoriteError.AuthorFailure -> authManager.startAuth(
                        context = context,
                        action = PostAuthAction.FollowToUserProfile(
                            authorId = event.author.authorId,
                            isFollow = event.author.isFollow,
                            materialId = event.materialId,
                            materialType = event.materialType
                        ),
                        location = AnalyticsLocation.SUBSCRIBE_MODAL,
                        screen = Screen.FAVORITE,
                    )
                }
            }
        }
    }
}
