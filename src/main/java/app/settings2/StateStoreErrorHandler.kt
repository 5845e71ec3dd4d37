/*
 * A coroutine exception handler that passes each uncaught failure to a callback, then to the
 * store's listener along with the store's current state.
 */
package app.settings2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class StateStoreErrorHandler<STATE>(
	private val errorHandler: (Throwable) -> Unit,
	private val stateStore: StateStore<STATE>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
	override fun handleException(context: CoroutineContext, exception: Throwable) {
		errorHandler.invoke(exception)
		stateStore.stateLogger.onError(stateStore.state, exception)
	}
}
