/*
 * Turns each ScreenAction collected from a flow into a UI side effect. Errors become error
 * snackbars through the shared snackbar delegate. An author subscription starts authentication
 * with a follow action attached. Strings, delegate, auth manager and context are fixed at
 * construction, so the emitter keeps no state of its own and can be handed straight to collect.
 */
package news.ui

import android.content.Context
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType
import app.snackbar.SnackbarStrategy
import app.error.AppError
import auth.ui.AuthStartingManager
import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.flow.FlowCollector
import app.navigation2.PostAuthAction
import ru.x5.feature_news.mvi.ScreenAction

/**
 * Обрабатчик событий ui
 */
internal class NewsEventEmitter(
    private val offlineErrorMessage: String,
    private val connectionTimeOffMessage: String,
    private val fatalError: String,
    private val snackbarDelegate: GlobalSnackbarDelegate,
    private val authStartingManager: AuthStartingManager,
    private val context: Context,
) : FlowCollector<ScreenAction> {
    /**
     * Called by the collecting flow for each action, in the order the actions arrive. An action
     * not matched by one of the branches below produces no effect.
     */
    override suspend fun emit(action: ScreenAction): kotlin.Unit {
        when (action) {
            is ScreenAction.Error -> {
                // Only offline and timeout failures get their own text; every other AppError
                // falls back to the generic fatalError message.
                val errorText = when (action.type) {
                    AppError.OfflineFailure.offline -> offlineErrorMessage
                    AppError.NetworkTimeoutFailure.timeout -> connectionTimeOffMessage
                    else -> fatalError
                }

                // Recoverable errors pass an explicit strategy and leave duration at the
                // SnackbarState default, unlike the blocking case below.
                snackbarDelegate.showSnackbar(
                    SnackbarState(
                        type = SnackbarType.ERROR,
                        message = errorText,
                        strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS,
                    )
                )
            }

            is ScreenAction.BlockingError -> {
                // A blocking error always shows the generic fatalError text, whatever caused it,
                // with a short duration and the default strategy.
                snackbarDelegate.showSnackbar(
                    SnackbarState(
                        type = SnackbarType.ERROR,
                        message = fatalError,
                        duration = SnackbarDuration.Short,
                    )
                )
            }

            is ScreenAction.AuthorSubscription -> {
                // Starts authentication with a FollowToUserProfile action built from the author's
                // id and follow flag. materialInfo is optional, so its id and type become null
                // when it is absent. Location and screen tag this start as the subscribe modal on
                // the news screen.
                authStartingManager.startAuth(
                    context = context,
                    action = PostAuthAction.FollowToUserProfile(
                        authorId = action.author.authorId,
                        isFollow = action.author.isFollow,
                        materialId = action.author.materialInfo?.id,
                        materialType = action.author.materialInfo?.type,
                    ),
                    location = AnalyticsLocation.SUBSCRIBE_MODAL,
                    screen = Screen.NEWS,
                )
            }
        }
    }
}
