/*
 * Shows the recipe form's one-off UI events as error snackbars, collecting them from the channel's
 * flow only while the host lifecycle is at least STARTED.
 */
package app.recipe.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarDelegate
import app.settings2.SingleEventChannel
import androidx.compose.material.SnackbarDuration
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType

@Composable
fun UgcRecipeSingleEventHandler(observer: SingleEventChannel<UiEvent>) {
    val snackbar = LocalSnackbarDelegate.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the collector starts once when this enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        // Collection is cancelled when the lifecycle drops below STARTED and restarted when it
        // returns.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each ShowSnackbar becomes a short error snackbar with the REPLACE strategy.
            observer.eventFlow.collect { uiEvent ->
                when (uiEvent) {
                    is UiEvent.ShowSnackbar -> snackbar.showSnackbar(
                            state = SnackbarState(
                                    type = SnackbarType.ERROR,
                                    message = uiEvent.message,
                                    duration = SnackbarDuration.Short,
                                    strategy = SnackbarStrategy.REPLACE,
                            ),
                    )
                }
            }
        }
    }
}
