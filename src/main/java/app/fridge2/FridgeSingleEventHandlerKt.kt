/*
 * Hosts a snackbar and, while the lifecycle is at least STARTED, collects store effects from the
 * channel, showing AddingBlocked as an error snackbar. GlobalSnackbarDelegate ties the remembered
 * host state to the composition's coroutine scope and supplies the snackbar colours. Effects flow
 * from the channel through ErrorEventCollector into delegate.showSnackbar, then into SnackbarHost,
 * which draws them through showSnackbar. LaunchedEffect(Unit) starts collection once each time
 * this composable enters composition.
 */
package app.fridge2

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.fridge.store.FridgeEffect as StoreEffect
import app.settings2.SingleEventChannel
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import fridgeres.FridgeStrings
import kotlinx.coroutines.flow.FlowCollector

@Composable
fun fridgeSingleEventHandler(observer: SingleEventChannel<StoreEffect>) {
    val owner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // remember keeps the same host state and delegate across recompositions, so every snackbar
    // goes to one host.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarDelegate = remember { GlobalSnackbarDelegate(snackbarHostState, coroutineScope) }

    SnackbarHost(snackbarHostState) { data ->
        showSnackbar(snackbarDelegate, data)
    }

    // Resolved here because stringResource is composable and the collector, which runs outside
    // composition, cannot call it.
    val errorMessage = stringResource(FridgeStrings.errorMessage)

    LaunchedEffect(Unit) {
        // Collection is cancelled when the lifecycle drops below STARTED and restarted when it
        // returns to STARTED.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observer.eventFlow.collect(ErrorEventCollector(snackbarDelegate, errorMessage))
        }
    }
}

@Composable
private fun showSnackbar(delegate: GlobalSnackbarDelegate, data: SnackbarData) {
    val actionColor = delegate.actionColor
    val isActionOnNewLine = delegate.actionOnNewLine
    val backgroundColor = delegate.backgroundColor

    Snackbar(
        snackbarData = data,
        actionOnNewLine = isActionOnNewLine,
        backgroundColor = backgroundColor,
        contentColor = delegate.textColor,
        actionColor = actionColor,
    )
}

/**
 * Receives each effect the channel emits and turns it into a SnackbarState that is passed to the
 * delegate.
 */
private class ErrorEventCollector(
    private val delegate: GlobalSnackbarDelegate,
    private val errorMessage: String,
) : FlowCollector<StoreEffect> {

    /**
     * emit suspends until handleEvent completes, so effects are handled one at a time.
     */
    override suspend fun emit(value: StoreEffect) = handleEvent(value)

    private suspend fun handleEvent(effect: StoreEffect) {
        // AddingBlocked (no room for another product) shows the fixed localized text.
        when (effect) {
            is StoreEffect.AddingBlocked ->
                SnackbarState(
                    type = SnackbarType.ERROR,
                    message = errorMessage,
                    strategy = SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS,
                )
                    .let(delegate::showSnackbar)
        }
    }
}
