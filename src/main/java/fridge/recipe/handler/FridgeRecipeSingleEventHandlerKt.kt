/*
 * Collects one-off fridge recipe list events and turns each into a UI action: an error snackbar or
 * the start of an auth flow. Collection runs in a LaunchedEffect keyed on Unit, so it is launched
 * once while the composable stays in composition. It also runs only while the lifecycle is at
 * least STARTED. Each event type is handled in its own branch, and nothing is sent back to the
 * channel.
 */
package fridge.recipe.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.LocalGlobalSnackbarDelegate as LocalGlobalSnackbar
import app.error.AppError
import app.navigation2.PostAuthAction
import app.resources.ErrorStrings
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import auth.ui.AuthStartingManager
import androidx.compose.material.SnackbarDuration
import org.koin.compose.koinInject
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListEvent

@Composable
fun FridgeRecipeSingleEventHandler(observer: SingleEventChannel<FridgeRecipeListEvent>) {
    val snackbar = LocalGlobalSnackbar.current
    val lifecycle = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The strings and the injected auth manager are resolved during composition, because
    // stringResource and koinInject are composable calls that cannot run inside the collecting
    // coroutine below.
    val unknownError = stringResource(ErrorStrings.unknownError)
    val offline = stringResource(ErrorStrings.offlineError)
    val timeoutError = stringResource(ErrorStrings.timeoutError)
    val authStartingManager: AuthStartingManager = koinInject()
    LaunchedEffect(Unit) {
        // repeatOnLifecycle cancels the collection when the lifecycle drops below STARTED and
        // starts it again on return, so no events are collected while the screen is stopped.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect { event ->
                when (event) {
                    is FridgeRecipeListEvent.BlockingError -> {
                        // A blocking error always shows the generic text with a short duration,
                        // and no strategy is passed here.
                        snackbar.showSnackbar(
                            state = SnackbarState(
                                type = SnackbarType.ERROR,
                                message = unknownError,
                                duration = SnackbarDuration.Short
                            )
                        )
                    }

                    is FridgeRecipeListEvent.Exception -> {
                        // Only offline and timeout failures get their own text. Every other
                        // AppError falls back to the generic message.
                        val message = when (event.type) {
                            AppError.OfflineFailure.offline -> offline
                            AppError.NetworkTimeoutFailure.timeout -> timeoutError
                            else -> unknownError
                        }

                        // KEEP_PREVIOUS_IF_EQUALS is passed here, and the duration is left to
                        // SnackbarState's default.
                        snackbar.showSnackbar(
                            state = SnackbarState(
                                type = SnackbarType.ERROR,
                                message = message,
                                strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS
                            )
                        )
                    }

                    is FridgeRecipeListEvent.ShowSubscribe -> {
                        // The follow action is passed along with the auth start. Its authorId and
                        // isFollow come from the event's author, while materialId and materialType
                        // are filled from the event's own authorId and message.
                        authStartingManager.startAuth(
                            context = context,
                            action = PostAuthAction.FollowToUserProfile(
                                authorId = event.author.authorId,
                                isFollow = event.author.isFollow,
                                materialId = event.authorId,
                                materialType = event.message
                            ),
                            location = AnalyticsLocation.SUBSCRIBE_MODAL,
                            screen = Screen.FRIDGE_RECIPE
                        )
                    }
                }
            }
        }
    }

}
