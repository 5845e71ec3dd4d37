/*
 * Resolves the three error strings and the snackbar delegate during composition. It then starts a
 * collector of the channel's eventFlow that runs only while the lifecycle owner is at least
 * STARTED, and is cancelled whenever the owner drops below that state.
 */
package app.article3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.LocalGlobalSnackbarDelegate
import app.resources.R
import app.settings2.SingleEventChannel
import ru.x5.feature_article.mvi.ArticleEffect

/**
 * Composable that observes single events of the article screen and shows them as snackbars.
 */
@Composable
internal fun ArticleSingleEventHandler(observer: SingleEventChannel<ArticleEffect>) {
    val snackbar = LocalGlobalSnackbarDelegate.current

    val timeoutMessage = stringResource(R.string.network_timeout_message)
    val offlineMessage = stringResource(R.string.network_offline_message)
    val defaultMessage = stringResource(R.string.default_error_message)

    val lifecycleOwner = LocalLifecycleOwner.current

    // Because the key is Unit, the effect does not restart when the strings, delegate or
    // lifecycleOwner change; it keeps the values it captured at launch.
    LaunchedEffect(Unit) {
        // Collects the events tied to the owner's lifecycle
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new ArticleEventCollector is built each time the lifecycle enters STARTED again.
            observer.eventFlow.collect(
                ArticleEventCollector(
                    offlineMessage = offlineMessage,
                    timeoutMessage = timeoutMessage,
                    defaultMessage = defaultMessage,
                    snackbar = snackbar,
                )
            )
        }
    }
}
