/*
 * Turns article effects into error snackbars. emit hands each effect to handleEvent, which shows a
 * message for Error and for BlockingError. For Error, the message depends on the error type:
 * offline failures get offlineMessage, timeouts get timeoutMessage, and anything else gets
 * defaultMessage. The three strings and the delegate come in through the constructor and are the
 * collector's only state.
 */
package app.article3

import app.error.AppError
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.flow.FlowCollector
import ru.x5.feature_article.mvi.ArticleEffect

/**
 * Shows a snackbar for each collected article event.
 */
internal class ArticleEventCollector(
    private val offlineMessage: String,
    private val timeoutMessage: String,
    private val defaultMessage: String,
    private val snackbar: GlobalSnackbarDelegate,
) : FlowCollector<ArticleEffect> {
    override suspend fun emit(value: ArticleEffect) {
        handleEvent(value)
    }

    private suspend fun handleEvent(state: ArticleEffect) {
        when (state) {
            is ArticleEffect.Error -> {
                // Any type other than these two values, including kinds added later, falls through
                // to defaultMessage.
                val message = when (state.type) {
                    AppError.OfflineFailure.offline -> offlineMessage
                    AppError.NetworkTimeoutFailure.timeout -> timeoutMessage
                    else -> defaultMessage
                }
                // Only this branch passes a strategy explicitly; the BlockingError branch sets a
                // duration instead.
                snackbar.showSnackbar(
                    SnackbarState(
                        message = message,
                        type = SnackbarType.ERROR,
                        strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS,
                    )
                )
            }

            is ArticleEffect.BlockingError -> {
                // Always shows defaultMessage whatever caused the error, with duration SnackbarDuration.Short
                // and no strategy, so SnackbarState's default strategy applies.
                snackbar.showSnackbar(
                    SnackbarState(
                        message = defaultMessage,
                        type = SnackbarType.ERROR,
                        duration = SnackbarDuration.Short,
                    )
                )
            }
        }
    }
}
