package app.appcore

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Runs the blocks given to [enqueue] one after another, in order, in [scope]. Each block runs in
 * its own job with [exceptionHandler], so a failing block goes to the handler and the next ones
 * still run.
 */
class ActionActor(
    private val scope: CoroutineScope,
    private val exceptionHandler: CoroutineExceptionHandler,
) {
    private val actions = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (action in actions) {
                scope.launch(exceptionHandler) { action() }.join()
            }
        }
    }

    fun enqueue(action: suspend () -> Unit) {
        actions.trySend(action)
    }
}
