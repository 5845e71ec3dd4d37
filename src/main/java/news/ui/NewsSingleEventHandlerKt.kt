/*
 * Connects a news screen's single-event channel to Compose. Resources and dependencies are read
 * during composition. A launched effect then collects eventFlow into a NewsEventEmitter while the
 * lifecycle owner is at least STARTED.
 */
package news.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarDelegate
import app.settings2.SingleEventChannel
import auth.ui.AuthStartingManager
import org.koin.compose.koinInject
import resources.R
import ru.x5.feature_news.mvi.ScreenAction

@Composable
public fun NewsSingleEventHandler(singleEvent: SingleEventChannel<ScreenAction>) {
  val snackbarDelegate = LocalSnackbarDelegate.current
  // The strings are resolved here because stringResource is composable and cannot run inside the
  // coroutine, so the emitter receives ready text.
  val connectionTimeOffMessage = stringResource(R.string.connection_time_off_message)
  val offlineErrorMessage = stringResource(R.string.offline_error_message)
  val fatalError = stringResource(R.string.fatal_error)
  val lifecycleOwner = LocalLifecycleOwner.current
  val context = LocalContext.current
  // Resolves AuthStartingManager from the Koin container.
  val authStartingManager = koinInject<AuthStartingManager>()

  // Keyed on Unit, the effect starts once per entry into composition. It is not restarted when
  // captured values change, so it keeps the values read first.
  LaunchedEffect(Unit) {
    // events are collected within the lifecycle of the owner
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      // repeatOnLifecycle cancels this collection when the owner drops below STARTED and
      // relaunches it on return, building a fresh emitter each time.
      singleEvent.eventFlow.collect(
        NewsEventEmitter(
          offlineErrorMessage = offlineErrorMessage,
          connectionTimeOffMessage = connectionTimeOffMessage,
          fatalError = fatalError,
          snackbarDelegate = snackbarDelegate,
          authStartingManager = authStartingManager,
          context = context,
        )
      )
    }
  }
}
