/*
 * Turns one-shot events from the subscriptions screen into UI side effects. The composable
 * resolves the three error strings, the snackbar delegate, the auth manager and the context once.
 * It then collects the event channel through a private collector while the lifecycle is at least
 * STARTED. The collector maps error events to an error snackbar with localized text. It maps
 * subscribe taps to a sign-in flow that carries a follow-after-auth action, and the IconSide event
 * to a short snackbar with the generic error text.
 */
package app.cards2

import app.screens.AnalyticsLocation
import app.screens.Screen
import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import auth.ui.AuthStartingManager
import androidx.compose.ui.res.stringResource
import app.error.AppError
import app.settings2.SingleEventChannel
import kotlinx.coroutines.flow.FlowCollector
import app.navigation2.PostAuthAction
import org.koin.compose.koinInject
import subscriptions.SubscriptionsSingleEvent
import ru.x5.food.R
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import app.snackbar.LocalGlobalSnackbarDelegate

@Composable
fun SubscriptionsSingleEventHandler(observer: SingleEventChannel<SubscriptionsSingleEvent>) {
    val snackbar = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The strings are read here during composition because stringResource is a composable call and
    // cannot run inside the collector's suspend emit.
    val timeoutMessage = stringResource(R.string.error_timeout)
    val offlineMessage = stringResource(R.string.error_offline)
    val defaultMessage = stringResource(R.string.error_default)
    val authManager = koinInject<AuthStartingManager>()
    val context = LocalContext.current

    // Keyed on Unit, so collection starts once when the handler enters composition and keeps the
    // values captured then, even if later recompositions produce new ones.
    LaunchedEffect(Unit) {
        // repeatOnLifecycle cancels collection when the lifecycle falls below STARTED and starts
        // it again on return, so events are not handled while the screen is stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect(
                SubscriptionEventCollector(
                    offlineMessage = offlineMessage,
                    timeoutMessage = timeoutMessage,
                    defaultMessage = defaultMessage,
                    snackbar = snackbar,
                    authManager = authManager,
                    context = context
                )
            )
        }
    }
}

/**
 * Holds only values captured by the composable, and a new instance is built each time collection
 * restarts.
 */
private class SubscriptionEventCollector(
    val offlineMessage: String,
    val timeoutMessage: String,
    val defaultMessage: String,
    val snackbar: GlobalSnackbarDelegate,
    val authManager: AuthStartingManager,
    val context: Context
) : FlowCollector<SubscriptionsSingleEvent> {
    override suspend fun emit(value: SubscriptionsSingleEvent) {
        when (value) {
            is SubscriptionsSingleEvent.ShowError -> {
                // Only offline and timeout failures get their own text, and every other AppError
                // falls back to the default message.
                val message = when (value.error) {
                    is AppError.OfflineFailure -> offlineMessage
                    is AppError.NetworkTimeoutFailure -> timeoutMessage
                    else -> defaultMessage
                }
                // No duration is passed, so this snackbar uses the delegate's default duration,
                // unlike the IconSide branch.
                snackbar.showSnackbar(
                    SnackbarState(
                        type = SnackbarType.ERROR,
                        message = message,
                        strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS
                    )
                )
            }

            is SubscriptionsSingleEvent.ShowSubscribeClick -> {
                // The route carries the author to follow after sign-in and the material the tap came
                // from. The location and screen values tag where auth was started.
                authManager.startAuth(
                    context,
                    PostAuthAction.FollowToUserProfile(
                        value.author.authorId,
                        value.author.isFollow,
                        value.materialId,
                        value.materialName
                    ),
                    AnalyticsLocation.SUBSCRIBE_MODAL,
                    Screen.SUBSCRIPTIONS
                )
            }

            SubscriptionsSingleEvent.IconSide -> {
                // Shows the generic error text for a short duration with the REPLACE strategy,
                // whereas error events use KEEP_PREVIOUS_IF_EQUALS.
                snackbar.showSnackbar(
                    SnackbarState(
                        type = SnackbarType.ERROR,
                        message = defaultMessage,
                        duration = SnackbarDuration.Short,
                        strategy = SnackbarStrategy.REPLACE
                    )
                )
            }
        }
    }
}
