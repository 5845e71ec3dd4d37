package searchevents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.search.ui2.SearchEvent
import app.search.ui2.SearchEventsCoroutine
import app.settings2.SingleEventChannel
import app.snackbar.LocalGlobalSnackbarDelegate
import auth.ui.AuthStartingManager
import org.koin.compose.koinInject
import ru.x5.food.R

/**
 * The search results' one-off events, collected while the screen is started (source form of
 * app/search/ui2/SearchResultsSingleEventsKt's compiled renderSingleEventsHandler): errors as
 * snackbars - offline, timeout, any other - the blocking error with the generic text, and a
 * subscribe tap while signed out starts the sign-in (SearchEventsCoroutine / SearchEventCollector).
 */
@Composable
fun renderSingleEventsHandler(observer: SingleEventChannel<SearchEvent>) {
    val snackbarDelegate = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val genericErrorText = stringResource(R.string.default_error_message)
    val networkFailureText = stringResource(R.string.network_offline_message)
    val serviceFailureText = stringResource(R.string.network_timeout_message)
    val authStartingManager = koinInject<AuthStartingManager>()
    LaunchedEffect(observer, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SearchEventsCoroutine(
                observer,
                snackbarDelegate,
                genericErrorText,
                networkFailureText,
                serviceFailureText,
                authStartingManager,
                context,
            ).collectEvents()
        }
    }
}
