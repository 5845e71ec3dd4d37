/*
 * Connects the video cover screen's error channel to snackbars and sign-in. It reads the snackbar
 * delegate, lifecycle owner and context from composition locals, resolves the three error strings
 * and injects AuthStartingManager from Koin, then starts collecting. Because LaunchedEffect is
 * keyed on Unit, collection starts on first composition and is cancelled when the handler leaves
 * composition, and later changes to observer or the captured values do not restart it.
 */
package app.videocover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import auth.ui.AuthStartingManager
import org.koin.compose.koinInject
import app.settings2.SingleEventChannel
import app.snackbar.LocalGlobalSnackbarDelegate
import ru.x5.food.R.string
import app.flow.callback.ScreenError

@Composable
fun VideoCoverSingleEventsHandler(
    observer: SingleEventChannel<ScreenError>,
) {
    val snackbarDelegate = LocalGlobalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The strings are resolved during composition, because the collector runs outside composition
    // and cannot read resources this way.
    val networkTitle = androidx.compose.ui.res.stringResource(string.timeout_error)
    val offlineTitle = androidx.compose.ui.res.stringResource(string.offline_error)
    val errorTitle = androidx.compose.ui.res.stringResource(string.default_error)
    val authStartingManager = koinInject<AuthStartingManager>()
    LaunchedEffect(Unit) {
        SingleEventsCollectorLambda(
            observer = observer,
            lifecycleOwner = lifecycleOwner,
            snackbarDelegate = snackbarDelegate,
            context = context,
            offlineTitle = offlineTitle,
            networkTitle = networkTitle,
            errorTitle = errorTitle,
            authManager = authStartingManager,
        ).collect()
    }
}
