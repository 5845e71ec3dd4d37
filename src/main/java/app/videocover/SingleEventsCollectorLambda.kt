/*
 * Collects the screen's error events only while the lifecycle is at least STARTED. collect
 * suspends until the lifecycle is destroyed, so it has to run inside a coroutine such as a
 * LaunchedEffect.
 */
package app.videocover

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import auth.ui.AuthStartingManager
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarDelegate
import app.flow.callback.ScreenError

internal class SingleEventsCollectorLambda(
    private val observer: SingleEventChannel<ScreenError>,
    private val lifecycleOwner: LifecycleOwner,
    private val snackbarDelegate: GlobalSnackbarDelegate,
    private val context: Context,
    private val offlineTitle: String,
    private val networkTitle: String,
    private val errorTitle: String,
    private val authManager: AuthStartingManager,
) {
    suspend fun collect() {
        val lifecycle = lifecycleOwner.lifecycle
        // repeatOnLifecycle runs the block each time the lifecycle reaches STARTED and cancels it
        // on stop, so every return to the foreground builds a new collector and subscribes to the
        // flow again.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val flow = observer.eventFlow
            val collector = SingleEventCollector(
                snackbarDelegate = snackbarDelegate,
                context = context,
                offlineTitle = offlineTitle,
                networkTitle = networkTitle,
                errorTitle = errorTitle,
                authManager = authManager,
            )
            // Collection suspends here until the block is cancelled, and each event is handled in
            // emit.
            flow.collect(collector)
        }
    }
}
